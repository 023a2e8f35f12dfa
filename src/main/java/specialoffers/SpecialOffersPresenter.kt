package specialoffers

import bi.SodexoRepository as ApiServices
import javax.inject.Inject
import mvp.BasePresenter
import sodexo.mobile.R

class SpecialOffersPresenter : BasePresenter<SpecialOffersView>() {
    @Inject
    lateinit var apiServices: ApiServices

    override fun injectDependencies() {
        component.inject(this)
    }

    fun loadSpecialOffers() {
        view?.showLoading()

        subscribe(apiServices.listAllSpecialOffers(), {
            onOffersLoaded(it)
        }) {
            onOffersFailed(it)
        }
    }

    private fun onOffersLoaded(response: SpecialOfferList) {
        view?.hideLoading()
        (response.specialOffers?.let { view?.showSpecialOffers(it) }
                ?: view?.showError(R.string.special_offers_no_data_text))
    }

    private fun onOffersFailed(e: Throwable) {
        view?.showError(R.string.general_fetch_error)
    }
}
