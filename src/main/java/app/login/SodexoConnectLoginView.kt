/*
 * Callbacks the login presenter invokes. Each network login is bracketed by showLoading(true) and
 * showLoading(false).
 */
package app.login

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse
import security.auth.EncryptedData

interface SodexoConnectLoginView : BaseView {
  fun navigateToHome()
  fun navigateToOnboarding()
  fun showMissingCredentials()
  fun showLoading(show: Boolean)
  fun showSecretKey(secret: String)
  fun showBiometryPrompt(data: EncryptedData)
  fun openBiometrySetup(loginResponse: LoginResponse, secret: String)
  fun onLoginSuccess(loginResponse: LoginResponse)
  fun showNetworkError()
}
