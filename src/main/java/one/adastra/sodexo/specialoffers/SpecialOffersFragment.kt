package one.adastra.sodexo.specialoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.safeNavigate
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentSpecialOffersBinding
import one.adastra.sodexo.utils.SpecialOfferDetailParams
import one.adastra.sodexo.views.LoadingView
import specialoffers.SpecialOffer
import specialoffers.SpecialOfferAdapter
import specialoffers.SpecialOffersPresenter
import specialoffers.SpecialOffersPresenterFactory
import specialoffers.SpecialOffersView

class SpecialOffersFragment :
    BaseMvpFragment<SpecialOffersPresenter, SpecialOffersView, FragmentSpecialOffersBinding>(),
    SpecialOffersView {

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentSpecialOffersBinding =
        FragmentSpecialOffersBinding::inflate

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<SpecialOffersPresenter> {
        return SpecialOffersPresenterFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            presenter.loadSpecialOffers()
        }
    }

    override fun showLoading() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun showError(@StringRes messageRes: Int) {
        binding.loadingView.let { loadingView ->
            loadingView.setState(LoadingView.State.ERROR)
            loadingView.setTextErrorMessage(messageRes)
            loadingView.setOnReloadClickListener {
                onReloadSelected(loadingView)
            }
        }
    }

    override fun hideLoading() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun onDestroyView() {
        binding.loadingView.release()
        super.onDestroyView()
    }

    override fun showSpecialOffers(specialOffers: List<SpecialOffer>) {
        binding.specialOffersRecycler.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = SpecialOfferAdapter(specialOffers).apply {
                setOnItemClick { item: SpecialOffer, _, _ -> navigateToOfferDetail(item) }
            }
        }
    }

    private fun onReloadSelected(loadingView: LoadingView) {
        loadingView.setState(LoadingView.State.NORMAL)
        presenter.loadSpecialOffers()
    }

    private fun navigateToOfferDetail(offer: SpecialOffer?) {
        findNavController().safeNavigate(
            SpecialOfferDetailDirections.openSpecialOfferDetail(
                params = SpecialOfferDetailParams(
                    offer?.name,
                    offer?.provider,
                    offer?.locality,
                    offer?.advantage,
                    offer?.text,
                    offer?.url,
                    offer?.urlName
                )
            )
        )
    }
}
