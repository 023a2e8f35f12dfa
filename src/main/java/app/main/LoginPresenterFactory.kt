/*
 * Returns a new LoginPresenter on each create call.
 */
package app.main

import mvp.PresenterFactory

class LoginPresenterFactory: PresenterFactory<LoginPresenter> {
    override fun create() = LoginPresenter()
}
