package app.card.addcard

import mvp.PresenterFactory

class CardTopUpPresenterFactory : PresenterFactory<CardTopUpPresenter> {
    override fun createPresenter(): CardTopUpPresenter = CardTopUpPresenter()
}
