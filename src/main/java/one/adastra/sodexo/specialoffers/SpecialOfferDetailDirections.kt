/*
 * Builds the navigation action that opens a special offer detail screen. Callers get a
 * NavDirections from openSpecialOfferDetail, and the navigation component reads actionId and the
 * argument Bundle from it.
 */
package one.adastra.sodexo.specialoffers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.utils.SpecialOfferDetailParams
import sodexo.mobile.R

class SpecialOfferDetailDirections private constructor() {
    private data class OpenSpecialOfferDetail(
        val params: SpecialOfferDetailParams,
    ) : NavDirections {
        override val actionId: Int = R.id.open_special_offer_detail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime on each access. Parcelable is tried before
                // Serializable, so a type that implements both is stored with putParcelable under
                // the "params" key. A type that implements neither throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(SpecialOfferDetailParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun openSpecialOfferDetail(params: SpecialOfferDetailParams): NavDirections = OpenSpecialOfferDetail(params)
    }
}
