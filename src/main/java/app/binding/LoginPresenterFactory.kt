package app.binding

import app.mvp.PresenterFactory

class LoginPresenterFactory(private val ciamId: String?, private val errorMessage: String?) :
    PresenterFactory<LoginPresenter> {
    override fun create(): LoginPresenter = LoginPresenter(ciamId, errorMessage)
}
