/*
 * Drives the login screen. On entry it decides whether to route to onboarding or home, run a
 * code-verifier login, or start a biometric token refresh, and it turns login results into view
 * calls. A PKCE verifier created for biometry setup is kept in login preferences until the
 * code-verifier login uses it, and it is cleared whether that login succeeds or fails. The cipher
 * and initialization vector saved after biometry setup are what a later refresh reads back to
 * build the biometric prompt. Network failures only show an error, while any other login failure
 * logs the user out.
 */
package app.login

import app.util.logBreadcrumb
import app.update.LoginPrefs
import app.auth.AuthStatus
import javax.inject.Inject
import mvp.BasePresenter
import one.adastra.sodexo.api.retrofit.ApiException
import one.adastra.sodexo.login.model.LoginResponse
import onboarding.OnboardingPreferences
import security.auth.EncryptedData
import security.auth.PkceGenerator
import security.auth.SessionSecretParser

class SodexoConnectLoginPresenter(private val authStatus: String?) :
  BasePresenter<SodexoConnectLoginView>() {

  @Inject
  lateinit var mLoginPreferences: LoginPrefs

  @Inject
  lateinit var mOnboardingSharedPreferences: OnboardingPreferences

  @Inject
  lateinit var mLoginManager: app.login4.LoginManager

  override fun inject() {
    component().injectSodexoConnectLoginPresenter(this)
  }

  /**
   * Branches are checked in order and the first match wins, so onboarding state outranks any auth
   * result, and if none match nothing happens. The auth-status test is a substring match and also
   * needs a stored verifier.
   */
  fun checkLoginState(tryToCallTokenRefresh: Boolean) {

    val verifier = mLoginPreferences.verifier

    when {
      // Workshop is started but was not completed
      mOnboardingSharedPreferences.isStarted && !mOnboardingSharedPreferences.isCompleted -> {
        view?.navigateToOnboarding()
      }
      // Workshop ended
      mOnboardingSharedPreferences.isCompleted -> {
        view?.navigateToHome()
      }
      // Login was with AuthStatus - Successful login.
      authStatus?.contains(AuthStatus.AUTH_SUCCESS.value) == true && verifier != null -> {
        startScLogin(verifier)
      }
      // Logged in or refresh requested: refresh the token.
      mLoginPreferences.isLoggedIn || tryToCallTokenRefresh -> {
        refreshToken()
      }
    }
  }

  fun prepareBiometrySetup() {
    // The challenge goes to the view, while the verifier stays in preferences until startScLogin
    // reads it.
    val keys = PkceGenerator.generatePkce()
    mLoginPreferences.verifier = keys.codeVerifier

    view?.showSecretKey(keys.codeChallenge)
  }

  fun loginWithSecret(secret: String) {
    view?.showLoading(true)

    val wrapper = SessionSecretParser.parseSecret(secret)
    val ciam = wrapper.ciamId
    val session = wrapper.sessionId

    // A null or empty id on either side counts as missing and logs the user out without calling
    // the server.
    if (ciam.isNullOrEmpty() || session.isNullOrEmpty()) {
      logBreadcrumb("No ciam or session id")
      resetAfterRefreshFailure()
    } else {
      subscribe(mLoginManager.loginWithSession(ciam, session),
        { loginResponse ->
          view?.showLoading(false)
          view?.onLoginSuccess(loginResponse)
        }, { error ->
          onTokenRefreshError(error)
        }
      )
    }
  }

  fun refreshToken() {
    logBreadcrumb("Doing token refresh")

    val cipher = mLoginPreferences.cipher
    if (cipher == null) {
      view?.showMissingCredentials()
      return
    }

    // A missing cipher is reported to the view, but a missing vector returns silently with no view
    // update.
    val vector = mLoginPreferences.sessionIdVector ?: return

    val encryptedData = EncryptedData(cipher, vector)
    view?.showBiometryPrompt(encryptedData)
  }

  fun onBiometrySetupSuccess(encryptedData: EncryptedData, loginResponse: LoginResponse) {
    logBreadcrumb("SC login successful, biometry set up")

    // These two values are exactly what refreshToken reads back, so both must be stored together.
    mLoginPreferences.cipher = encryptedData.cipher
    mLoginPreferences.sessionIdVector = encryptedData.initializationVector

    view?.onLoginSuccess(loginResponse)
  }

  private fun startScLogin(verifier: String) {
    logBreadcrumb("Do SC login")
    view?.showLoading(true)

    // The verifier is cleared on both success and failure so it is used once. A null session id is
    // passed into the combined secret as an empty string.
    subscribe(mLoginManager.loginWithCodeVerifier(verifier), onSuccess = { loginResponse ->
      mLoginPreferences.verifier = null
      view?.showLoading(false)
      view?.openBiometrySetup(
        loginResponse,
        SessionSecretParser.appendSession(loginResponse.ciamId, loginResponse.sessionId ?: "")
      )
    }, onError = { error ->
      mLoginPreferences.verifier = null
      view?.showLoading(false)
      logBreadcrumb("SC login failed: ${error.message}")
      mLoginManager.logout()
    })
  }

  private fun resetAfterRefreshFailure() {
    view?.showLoading(false)
    logBreadcrumb("Resetting data after token refresh failed")
    mLoginManager.logout()
  }

  private fun onTokenRefreshError(error: Throwable){
    // Only network-kind API errors keep the session, and any other throwable falls through to
    // logout.
    if(error is ApiException && error.kind == ApiException.Kind.NETWORK) {
      logBreadcrumb("Token refresh failed because of network: ${error.message}")
      view?.showLoading(false)
      view?.showNetworkError()
    } else {
      logBreadcrumb("Token refresh failed: ${error.message}")
      resetAfterRefreshFailure()
    }
  }
}
