/*
 * Builds the navigation directions for the accounts screens. The special offers action carries no
 * arguments. The card and offer-detail actions put a params object under the key "params". Each
 * factory function wraps its argument in a private data class. That class's arguments getter
 * builds the Bundle when it is read, choosing Parcelable or Serializable storage by checking the
 * params class at runtime.
 */
package one.adastra.sodexo.main.fragment.myaccounts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.utils.CardParams
import one.adastra.sodexo.utils.SpecialOfferDetailParams
import sodexo.mobile.R

class AccountNavigation {

  companion object AccountNavigationFactory {

    fun openCard(params: CardParams): NavDirections = OpenCard(params)

    fun openSpecialOffers(): NavDirections =
      ActionOnlyNavDirections(R.id.open_special_offers)

    fun openSpecialOfferDetail(params: SpecialOfferDetailParams): NavDirections =
      OpenSpecialOfferDetail(params)

    private data class OpenCard(private val params: CardParams) : NavDirections {
      override val actionId: Int = R.id.open_card
      override val arguments: Bundle
        get() {
          // A fresh Bundle is created on every read of arguments, so two reads never share one
          // Bundle instance.
          val result = Bundle()
          // Parcelable is tested first, so a class implementing both is stored as Parcelable. If
          // it implements neither, the exception is thrown when arguments is read, not when the
          // direction is created.
          if (Parcelable::class.java.isAssignableFrom(CardParams::class.java)) {
            result.putParcelable("params", params as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(CardParams::class.java)) {
            result.putSerializable("params", params as Serializable)
          } else {
            throw UnsupportedOperationException(
              CardParams::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
          }
          return result
        }
    }

    private data class OpenSpecialOfferDetail(
      private val params: SpecialOfferDetailParams
    ) : NavDirections {
      override val actionId: Int = R.id.open_special_offer_detail
      override val arguments: Bundle
        get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java)) {
            // The destination must read this argument under the same "params" key used for the
            // card action.
            result.putParcelable("params", params as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java)) {
            result.putSerializable("params", params as Serializable)
          } else {
            throw UnsupportedOperationException(
              SpecialOfferDetailParams::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
          }
          return result
        }
    }
  }
}
