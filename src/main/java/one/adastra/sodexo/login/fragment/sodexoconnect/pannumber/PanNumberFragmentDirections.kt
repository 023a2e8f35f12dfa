/*
 * Builds the navigation action to the registration-completed destination, packing a LoginResponse
 * into the argument Bundle under the key "loginResponse".
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pannumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R
import java.io.Serializable

class PanNumberFragmentDirections {
  companion object {
    /**
     * Exposes the private action type only as NavDirections, so callers cannot reach the stored
     * response directly.
     */
    fun actionToRegistrationCompleted(loginResponse: LoginResponse): NavDirections =
        ActionToRegistrationCompleted(loginResponse)
  }

  private class ActionToRegistrationCompleted(
    private val loginResponse: LoginResponse
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_registration_completed

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle entry type is picked at runtime, trying Parcelable first and then
        // Serializable. If LoginResponse is neither, reading arguments throws
        // UnsupportedOperationException; creating the action does not throw.
        if (Parcelable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          result.putParcelable("loginResponse", this.loginResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginResponse::class.java)) {
          result.putSerializable("loginResponse", this.loginResponse as Serializable)
        } else {
          throw UnsupportedOperationException(LoginResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two actions are equal when their LoginResponse values are equal, and hashCode uses the same
     * field so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToRegistrationCompleted) return false
      if (loginResponse != other.loginResponse) return false
      return true
    }

    override fun hashCode(): Int {
      var result = loginResponse.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionToRegistrationCompleted(loginResponse=$loginResponse)"
  }
}
