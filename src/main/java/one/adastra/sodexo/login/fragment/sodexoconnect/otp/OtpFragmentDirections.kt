/*
 * Builds the navigation action that leads from the code-entry screen to the registration-completed
 * destination with a LoginResponse attached. The private data class holds the response, and the
 * companion factory exposes it only as NavDirections.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R

class OtpFragmentDirections private constructor() {
  private data class ActionToRegistrationCompleted(
    val loginResponse: LoginResponse
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_registration_completed

    /**
     * A fresh bundle is built on each access. Parcelable is checked before Serializable. Because
     * the check looks at the class rather than the instance, the result, and any exception when
     * neither applies, is the same for every response.
     */
    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          result.putParcelable("loginResponse", this.loginResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          result.putSerializable("loginResponse", this.loginResponse as Serializable)
        } else {
          throw UnsupportedOperationException(LoginResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the interface type, so callers cannot reach the private class.
     */
    fun actionToRegistrationCompleted(loginResponse: LoginResponse): NavDirections =
        ActionToRegistrationCompleted(loginResponse)
  }
}
