/*
 * Creates a LoginPresenter holding the ciamId and error message it was built with.
 */
package app.binding

import mvp.PresenterFactory

class LoginPresenterFactory(private val ciamId: String?, private val errorMessage: String?) :
    PresenterFactory<LoginPresenter> {
    override fun create(): LoginPresenter = LoginPresenter(ciamId, errorMessage)
}
