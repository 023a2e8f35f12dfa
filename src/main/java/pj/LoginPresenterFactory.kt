/*
 * Builds a LoginPresenter bound to the login flow chosen at construction.
 */
package pj

import mvp.PresenterFactory

class LoginPresenterFactory(private val reason: LoginReason) : PresenterFactory<LoginPresenter> {
    override fun create(): LoginPresenter {
        return LoginPresenter(reason)
    }
}
