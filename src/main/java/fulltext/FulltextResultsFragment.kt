package fulltext

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.WorkshopDetailBinding
import app.ui.BaseMvpFragment
import app.workshop.Workshop
import com.squareup.picasso.Picasso
import javax.inject.Inject
import modules.FragmentModule
import mvp.PresenterFactory
import one.adastra.sodexo.application.Application

/**
 * The workshop found for a search on the map: its name, address, contacts and description.
 */
class FulltextResultsFragment :
    BaseMvpFragment<FulltextResultsPresenter, FulltextResultsView, WorkshopDetailBinding>(), FulltextResultsView {

    @Inject
    lateinit var presenterFactory: FulltextResultsPresenterFactory

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WorkshopDetailBinding =
        WorkshopDetailBinding::inflate

    override fun createPresenter(bundle: Bundle?): PresenterFactory<FulltextResultsPresenter> =
        presenterFactory.create(requireArguments().getString(ARG_QUERY).orEmpty())

    override fun onCreate(bundle: Bundle?) {
        Application.getInstance().getComponent().fragmentInjector(FragmentModule(this)).injectFilterFragment(this)
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.layoutToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.buttonError.setOnClickListener { presenter.load() }
        presenter.load()
    }

    override fun setLoading(loading: Boolean) {
        binding.progressDetail.isVisible = loading
        binding.buttonError.isVisible = false
    }

    override fun showWorkshop(workshop: Workshop) {
        with(binding) {
            layoutToolbar.title = workshop.name
            textName.text = workshop.name
            textAddress.text = workshop.address?.toString()
            textPhone.text = workshop.phone
            textEmail.text = workshop.email
            textWeb.text = workshop.www
            textDescription.text = workshop.note
            workshop.imageUrl?.let { Picasso.get().load(it).into(imageWorkshop) }
            buttonNavigate.setOnClickListener { navigateTo(workshop) }
        }
    }

    override fun showError() {
        binding.buttonError.isVisible = true
    }

    private fun navigateTo(workshop: Workshop) {
        val gps = workshop.address?.gps ?: return
        val uri = Uri.parse("geo:${gps.latitude},${gps.longitude}?q=${gps.latitude},${gps.longitude}(${Uri.encode(workshop.name)})")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        private const val ARG_QUERY = "ARG_QUERY"

        fun newInstance(query: String) = FulltextResultsFragment().apply {
            arguments = Bundle().apply { putString(ARG_QUERY, query) }
        }
    }
}
