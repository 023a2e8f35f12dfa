/*
 * Builds a fresh SpecialOffersPresenter on every create call.
 */
package specialoffers

import mvp.PresenterFactory

class SpecialOffersPresenterFactory : PresenterFactory<SpecialOffersPresenter> {
    override fun create(): SpecialOffersPresenter = SpecialOffersPresenter()
}
