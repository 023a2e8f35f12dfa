/*
 * Builds navigation directions for the card screens. One action carries no arguments and opens the
 * countdown dialog. The other carries a title and optional add-card parameters in its argument
 * Bundle.
 */
package app.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.adastra.sodexo.utils.AddCardParams
import sodexo.mobile.R
import java.io.Serializable

class AddCardDirections {
  companion object {
    fun openCountdownDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.open_countdown_dialog)

    fun openAddPaymentCard(title: String, params: AddCardParams?): NavDirections =
        OpenAddPaymentCard(title, params)
  }

  private data class OpenAddPaymentCard(
    val title: String,
    val params: AddCardParams?
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_payment_card

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // AddCardParams is fixed at compile time, so at most one branch ever runs. If it were
        // neither type, params would be left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(AddCardParams::class.java)) {
          result.putParcelable("params", this.params)
        } else if (Serializable::class.java.isAssignableFrom(AddCardParams::class.java)) {
          result.putSerializable("params", this.params as Serializable?)
        }
        return result
      }
  }
}
