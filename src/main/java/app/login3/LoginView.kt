/*
 * Display callbacks the login presenter drives; showError(null) clears any shown error.
 */
package app.login3

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse

interface LoginView : BaseView {
    fun showLoading(isLoading: Boolean)
    fun showError(error: LoginError?)
    fun showLoginSuccess(loginResponse: LoginResponse)
}
