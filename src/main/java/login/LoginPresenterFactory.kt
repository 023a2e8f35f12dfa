/*
 * Creates a fresh LoginPresenter on every create call, with no arguments.
 */
package login

import mvp.PresenterFactory

class LoginPresenterFactory : PresenterFactory<LoginPresenter> {
    override fun create(): LoginPresenter = LoginPresenter()
}
