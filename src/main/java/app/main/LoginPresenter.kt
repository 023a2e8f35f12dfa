/*
 * A presenter that listens to session events from the data manager and calls the attached login
 * view when one arrives. It also reads and writes the stored login response and triggers user-info
 * refreshes.
 */
package app.main

import mvp.BasePresenter
import one.adastra.sodexo.login.model.LoginResponse

class LoginPresenter : BasePresenter<LoginView>() {

    init {
        // Subscribes at construction, before any view is attached.
        subscribe()
    }

    var loginResponse: LoginResponse?
        get() = dataManager.getLoginResponse()
        set(loginResponse) {
            dataManager.setLoginResponse(loginResponse)
        }

    fun refresh() {
        execute(dataManager.getUserInfo())
    }

    private fun subscribe() {
        subscribeTo(dataManager.getSessionEvents(), { notifyLoginSuccess(it) }, { ignoreError(it) })
    }

    override fun inject() {
        injector().injectHomeFragment(this)
    }

    private fun notifyLoginSuccess(lr: Unit?) {
        // An event that arrives while no view is attached is dropped by the null-safe call.
        view?.onLoginSuccess()
    }

    private fun ignoreError(e: Throwable) {
        // errors of the login event stream are ignored
    }

}
