/*
 * Supplies the four navigation actions the Sodexo One login screen can take. The pan-verification
 * and create-connect actions carry no arguments and use ActionOnlyNavDirections. The
 * pairing-required and registration-completed actions use private classes that rebuild their
 * argument Bundle each time arguments is read.
 */
package one.adastra.sodexo.login.fragment.sodexoone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R
import java.io.Serializable

class SodexoOneLoginFragmentDirections {
  companion object {
    /**
     * Each factory call returns a new instance bound to an action ID from the navigation
     * resources.
     */
    fun actionPanVerification(): NavDirections = ActionOnlyNavDirections(R.id.action_pan_verification)

    fun actionToCreateSodexoConnect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_create_sodexo_connect)

    fun actionToPairingRequired(ciamId: String?): NavDirections =
        ActionToPairingRequired(ciamId)

    fun actionToRegistrationCompleted(loginResponse: LoginResponse): NavDirections =
        ActionToRegistrationCompleted(loginResponse)
  }

  /**
   * Carries an optional ciamId; a null value is still stored under the key "ciamId", so the
   * destination receives an explicit null.
   */
  private class ActionToPairingRequired(
    private val ciamId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_pairing_required

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("ciamId", this.ciamId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToPairingRequired) return false
      if (ciamId != other.ciamId) return false
      return true
    }

    override fun hashCode(): Int {
      // A null ciamId hashes to 0, which stays consistent with equals treating two null ids as
      // equal.
      var result = ciamId?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "ActionToPairingRequired(ciamId=$ciamId)"
  }

  private class ActionToRegistrationCompleted(
    private val loginResponse: LoginResponse
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_registration_completed

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Follows the same runtime choice as the pan-number directions: Parcelable first, then
        // Serializable, and otherwise reading arguments throws UnsupportedOperationException.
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
     * Equality and hashCode both depend only on loginResponse, so actions built from equal
     * responses are interchangeable.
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

    override fun toString(): String = "ActionToRegistrationCompleted(loginResponse=$loginResponse)"
  }
}
