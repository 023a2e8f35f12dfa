/*
 * Factory that returns a new LoginPresenter on every create call.
 */
package app.login5

import mvp.PresenterFactory

class LoginPresenterFactory : PresenterFactory<LoginPresenter> {

    override fun create() = LoginPresenter()
}
