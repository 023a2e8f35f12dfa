/*
 * Builds the two navigation actions that leave the verification screen. One goes to the success
 * destination and carries no arguments. The other re-enters verification and carries a non-null
 * PhoneChangeParams under the key phoneChageParams.
 */
package one.adastra.sodexo.phonenumber.verification

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.adastra.sodexo.utils.PhoneChangeParams
import sodexo.mobile.R

class PhoneChangeVerificationDirections private constructor() {
  private data class OpenPhoneVerification(
    public val phoneChageParams: PhoneChangeParams
  ) : NavDirections {
    public override val actionId: Int = R.id.open_phone_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends only on the declared class, so it is the same for every instance.
        // Unlike the nullable variant in MissingPhoneDirections, a class that is neither
        // Parcelable nor Serializable makes reading the arguments throw instead of returning an
        // empty Bundle.
        if (Parcelable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
          result.putParcelable("phoneChageParams", this.phoneChageParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
          result.putSerializable("phoneChageParams", this.phoneChageParams as Serializable)
        } else {
          throw UnsupportedOperationException(PhoneChangeParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toPhoneSuccess(): NavDirections = ActionOnlyNavDirections(R.id.open_phone_success)

    public fun toPhoneVerification(phoneChageParams: PhoneChangeParams): NavDirections =
        OpenPhoneVerification(phoneChageParams)
  }
}
