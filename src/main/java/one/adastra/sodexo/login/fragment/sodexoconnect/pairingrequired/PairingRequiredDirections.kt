/*
 * Lists the navigation moves out of the pairing-required screen as NavDirections built by
 * companion factories. Three of the five carry no arguments and use ActionOnlyNavDirections. The
 * move to Sodexo Connect login carries a refreshTokenUseCase flag, and the move to registration
 * completion carries a LoginResponse. The private constructors leave the factories as the only way
 * to obtain these objects.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pairingrequired

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R

class PairingRequiredDirections private constructor() {

  private data class ActionToLoginSodexoConnect(
    val refreshTokenUseCase: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_login_sodexo_connect

    override val arguments: Bundle
      get() = Bundle().apply {
        // The flag is written under the key "refreshTokenUseCase" even when it holds the default
        // false, so the destination always finds the key.
        this.putBoolean("refreshTokenUseCase", this@ActionToLoginSodexoConnect.refreshTokenUseCase)
      }
  }

  private data class ActionToRegistrationCompleted(
    val loginResponse: LoginResponse,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_registration_completed

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() = Bundle().apply {
        // putParcelable is chosen first, then putSerializable; a LoginResponse implementing
        // neither makes every read of arguments throw UnsupportedOperationException.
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
    public fun actionToPanVerification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pan_verification)

    /**
     * The flag defaults to false, which is the value the pairing-required fragment passes.
     */
    public fun actionToLoginSodexoConnect(refreshTokenUseCase: Boolean = false): NavDirections =
        ActionToLoginSodexoConnect(refreshTokenUseCase)

    public fun actionToPairing(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_pairing)

    public fun actionToPairingNumbers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_pairing_numbers)

    public fun actionToRegistrationCompleted(loginResponse: LoginResponse): NavDirections =
        ActionToRegistrationCompleted(loginResponse)
  }
}
