/*
 * Callbacks through which LoginPresenter shows loading, errors and the screen that follows login
 * or pairing.
 */
package pj

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse

interface LoginView : BaseView {
    fun setLoading(value: Boolean)
    fun showError(throwable: Throwable)
    fun showLoginSuccess()
    fun showCompleted(login: LoginResponse)
    fun showAlreadyMigrated()
    fun showNewMobile()
    fun showChooseAccount(accountId: String?)
}
