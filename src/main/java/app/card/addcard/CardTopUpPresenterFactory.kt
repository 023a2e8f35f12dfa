package app.card.addcard

import app.base.PresenterFactory

class CardTopUpPresenterFactory : PresenterFactory<CardTopUpPresenter> {
    override fun createPresenter(): CardTopUpPresenter = CardTopUpPresenter()
}
