package app.login3

import hl.PresenterFactory

class LoginPresenterFactory: PresenterFactory<LoginPresenter> {

    override fun create(): LoginPresenter {
        return LoginPresenter()
    }
}
