/*
 * Builds a fresh presenter on each create call, taking no arguments.
 */
package app.cardinfo

import mvp.PresenterFactory

class CardInfoPresenterFactory : PresenterFactory<CardInfoPresenter> {
    override fun create(): CardInfoPresenter {
        return CardInfoPresenter()
    }
}
