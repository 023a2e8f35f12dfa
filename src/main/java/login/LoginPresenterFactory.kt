package login

import hl.PresenterFactory

class LoginPresenterFactory : PresenterFactory<LoginPresenter> {
    override fun create(): LoginPresenter = LoginPresenter()
}
