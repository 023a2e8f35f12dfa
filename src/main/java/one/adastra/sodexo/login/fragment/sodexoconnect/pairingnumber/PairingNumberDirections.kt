/*
 * Describes the two navigation moves out of the pairing-number screen as NavDirections objects.
 * One goes to the OTP step and carries the chosen number. The other goes to registration
 * completion and carries a LoginResponse. Callers get them only through the companion factories,
 * since the outer class has a private constructor and both data classes are private. Each object
 * rebuilds its argument Bundle every time arguments is read.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pairingnumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R

class PairingNumberDirections private constructor() {

  private data class ActionToOtp(
    val number: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_otp

    override val arguments: Bundle
      get() = Bundle().apply {
        this.putString("number", this@ActionToOtp.number)
      }
  }

  private data class ActionToRegistrationCompleted(
    val loginResponse: LoginResponse,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_registration_completed

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() = Bundle().apply {
        // The type check runs on every read of arguments. Parcelable wins over Serializable, and
        // if LoginResponse is neither, the read throws UnsupportedOperationException instead of
        // navigating.
        if (Parcelable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          this.putParcelable("loginResponse", this@ActionToRegistrationCompleted.loginResponse as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          this.putSerializable("loginResponse", this@ActionToRegistrationCompleted.loginResponse as
              Serializable)
        } else {
          throw UnsupportedOperationException(LoginResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
  }

  companion object {
    public fun actionToOtp(number: String): NavDirections = ActionToOtp(number)

    public fun actionToRegistrationCompleted(loginResponse: LoginResponse): NavDirections =
        ActionToRegistrationCompleted(loginResponse)
  }
}
