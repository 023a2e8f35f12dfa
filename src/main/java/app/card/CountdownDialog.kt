/*
 * Presenter for the countdown dialog with no view contract; it only requests injection.
 */
package app.card

import mvp.BasePresenter

class CountdownDialog : BasePresenter<Any>() {
    override fun inject() {
        injector().injectCountdownDialog(this)
    }
}
