/*
 * Callbacks SpecialOffersPresenter uses to drive loading, the offer list and errors.
 */
package specialoffers

import mvp.BaseView

interface SpecialOffersView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showSpecialOffers(offers: List<SpecialOffer>)
    fun showError(messageRes: Int)
}
