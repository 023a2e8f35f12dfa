/*
 * Callbacks that AddCardCountdownPresenter invokes on the main dispatcher for each countdown
 * value.
 */
package app.card.addcard

import mvp.BaseView

interface AddCardCountdownView : BaseView {
    fun showRemainingSeconds(s: Int)
    fun onCountdownFinished()
}
