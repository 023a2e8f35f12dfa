/*
 * Screen callbacks that LoginPresenter uses to show errors, the unauthorized state and each
 * pairing outcome; the error message defaults to null.
 */
package app.binding

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse

interface LoginView : BaseView {
    fun setErrorVisible(visible: Boolean, message: String? = null)
    fun showUnauthorized()
    fun showChooseScreen()
    fun onPairingCompleted(loginResponse: LoginResponse)
    fun showPairingRequired()
    fun showNewMobileScreen()
}
