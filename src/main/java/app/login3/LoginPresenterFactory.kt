/*
 * Builds a fresh LoginPresenter each time the framework asks for one.
 */
package app.login3

import mvp.PresenterFactory

class LoginPresenterFactory: PresenterFactory<LoginPresenter> {

    override fun create(): LoginPresenter {
        return LoginPresenter()
    }
}
