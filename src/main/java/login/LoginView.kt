/*
 * Callbacks LoginPresenter drives: content, primary/secondary state, card-link status, progress
 * and three error displays.
 */
package login

import mvp.BaseView

interface LoginView : BaseView {
    fun showCardUnlinked()
    fun showSecondaryState()
    fun showNoCardError()
    fun showGenericError()
    fun showProgress()
    fun hideProgress()
    fun showContent()
    fun showPrimaryState()
    fun showCardLinked()
    fun showRetryError()
}
