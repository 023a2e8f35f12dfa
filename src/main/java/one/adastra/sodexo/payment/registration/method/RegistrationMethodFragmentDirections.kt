/*
 * Builds the navigation action from the registration-method screen to the card OTP screen. The
 * private constructor leaves toCardRegistrationOtp as the only way to create it, and the action
 * turns its CardRegistrationOtpParams into the Bundle argument "data".
 */
package one.adastra.sodexo.payment.registration.method

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.payment.registration.otp.CardRegistrationOtpParams
import sodexo.mobile.R

class RegistrationMethodFragmentDirections private constructor() {
  private data class ToCardRegistrationOtpAction(
    val `data`: CardRegistrationOtpParams
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_fragment_registration_method_to_fragment_card_registration_otp

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tried before Serializable. A type that implements neither throws when
      // arguments is read, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(CardRegistrationOtpParams::class.java)) {
        result.putParcelable("data", this.`data` as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CardRegistrationOtpParams::class.java))
          {
        result.putSerializable("data", this.`data` as Serializable)
      } else {
        throw UnsupportedOperationException(CardRegistrationOtpParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionFragmentRegistrationMethodToFragmentCardRegistrationOtp(data=" + this.`data` + ")"
  }

  companion object {
    fun toCardRegistrationOtp(`data`: CardRegistrationOtpParams): NavDirections =
        ToCardRegistrationOtpAction(`data`)
  }
}
