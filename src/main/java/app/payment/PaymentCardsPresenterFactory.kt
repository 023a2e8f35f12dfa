/*
 * Supplies a fresh CardsPresenter each time create is called.
 */
package app.payment

import mvp.PresenterFactory
import one.adastra.sodexo.payment.cards.CardsPresenter

class PaymentCardsPresenterFactory : PresenterFactory<CardsPresenter> {
    override fun create(): CardsPresenter {
        return CardsPresenter()
    }
}
