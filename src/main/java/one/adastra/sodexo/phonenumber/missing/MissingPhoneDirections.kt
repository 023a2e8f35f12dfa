/*
 * Builds the navigation action that opens the phone change screen, storing an optional
 * PhoneChangeParams in the argument Bundle under the key phoneChageParams. Callers can create it
 * only through the companion factory, because both constructors are private.
 */
package one.adastra.sodexo.phonenumber.missing

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import one.adastra.sodexo.utils.PhoneChangeParams
import sodexo.mobile.R

class MissingPhoneDirections private constructor() {
  private data class OpenFragmentPhoneChange(
    public val phoneChageParams: PhoneChangeParams? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.open_fragment_phone_change

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the value. A null phoneChageParams is
        // therefore still stored as a null entry. If the class were neither Parcelable nor
        // Serializable, the Bundle would come back empty.
        if (Parcelable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
          result.putParcelable("phoneChageParams", this.phoneChageParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
          result.putSerializable("phoneChageParams", this.phoneChageParams as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun openFragmentPhoneChange(phoneChageParams: PhoneChangeParams?): NavDirections =
        OpenFragmentPhoneChange(phoneChageParams)
  }
}
