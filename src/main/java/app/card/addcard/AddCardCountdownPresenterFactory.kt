/*
 * Builds a new AddCardCountdownPresenter, with no arguments, on every create call.
 */
package app.card.addcard

import mvp.PresenterFactory

class AddCardCountdownPresenterFactory : PresenterFactory<AddCardCountdownPresenter> {

    override fun create(): AddCardCountdownPresenter {
        return AddCardCountdownPresenter()
    }
}
