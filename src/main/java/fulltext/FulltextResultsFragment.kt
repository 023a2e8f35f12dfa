/*
 * Shows one workshop's detail for a query string kept in the fragment arguments. newInstance
 * stores the query, onCreate injects presenterFactory before super.onCreate, and onViewCreated
 * wires up closing and starts presenter.load(). The presenter then drives the screen through
 * setLoading, showWorkshop and showError. The screen closes by popping its own named back-stack
 * entry. The toolbar, the system back button and a change of nav-host destination all trigger that
 * pop.
 */
package fulltext

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.WorkshopDetailBinding
import app.ui.BaseMvpFragment
import app.util.ImageScaleType
import app.util.loadImage
import app.workshop.Workshop
import javax.inject.Inject
import modules.FragmentModule
import mvp.PresenterFactory
import one.adastra.sodexo.application.Application
import sodexo.mobile.R

/**
 * The workshop found for a search on the map: its name, address, contacts and description.
 */
class FulltextResultsFragment :
    BaseMvpFragment<FulltextResultsPresenter, FulltextResultsView, WorkshopDetailBinding>(), FulltextResultsView {

    /**
     * Set by injectFilterFragment in onCreate. As lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterFactory: FulltextResultsPresenterFactory

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WorkshopDetailBinding =
        WorkshopDetailBinding::inflate

    /**
     * A missing ARG_QUERY becomes an empty query instead of failing. requireArguments still throws
     * if the fragment has no arguments at all, so create the fragment through newInstance.
     */
    override fun createPresenter(bundle: Bundle?): PresenterFactory<FulltextResultsPresenter> =
        presenterFactory.create(requireArguments().getString(ARG_QUERY).orEmpty())

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate so that presenterFactory is already set for anything the base
        // class does during its own onCreate.
        Application.getInstance().getComponent().fragmentInjector(FragmentModule(this)).injectFilterFragment(this)
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Pops this detail by its name: an unnamed pop would pop the nav host's stack (the primary navigation) instead
        val close = { parentFragmentManager.popBackStack(getScreenName(), FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        binding.layoutToolbar.setNavigationOnClickListener { close() }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While the view
        // exists, this callback takes back presses ahead of the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
        closeOnOtherTab(close)
        // Retry just repeats load(), whose setLoading(true) hides this button again.
        binding.buttonError.setOnClickListener { presenter.load() }
        // Runs on every view creation, so a recreated view fetches the workshop again instead of
        // keeping the last result.
        presenter.load()
    }

    /** The detail lies over the whole content: another bottom tab (a new destination of the nav host) closes it. */
    private fun closeOnOtherTab(close: () -> Unit) {
        // If the parent manager holds no NavHostFragment with this id, the screen does not listen
        // for tab changes at all.
        val navController = (parentFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment)?.navController ?: return
        // NavController calls a newly added listener at once with the current destination.
        // Comparing against the destination captured here keeps that first call from closing the
        // detail; only a different destination id closes it.
        val shown = navController.currentDestination?.id
        val listener = NavController.OnDestinationChangedListener { _, destination, _ -> if (destination.id != shown) close() }
        navController.addOnDestinationChangedListener(listener)
        // Removes the listener when the view is destroyed. Otherwise one listener per view
        // creation would pile up on the longer-lived NavController and call close for a dead view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) navController.removeOnDestinationChangedListener(listener)
        })
    }

    /**
     * Any loading change hides the retry button. On failure the presenter calls setLoading(false)
     * before showError, so the button ends up visible; reversing that order would hide it again.
     */
    override fun setLoading(loading: Boolean) {
        binding.progressDetail.isVisible = loading
        binding.buttonError.isVisible = false
    }

    override fun showWorkshop(workshop: Workshop) {
        with(binding) {
            layoutToolbar.title = workshop.name
            textName.text = workshop.name
            // The text is null when the workshop has no address; otherwise the address's own
            // toString decides the format.
            textAddress.text = workshop.address?.toString()
            textPhone.text = workshop.phone
            textEmail.text = workshop.email
            textWeb.text = workshop.www
            textDescription.text = workshop.note
            loadImage(workshop.imageUrl.orEmpty(), R.drawable.image_loading_placeholder, imageWorkshop, ImageScaleType.NO_SCALE)
            // The listener is replaced on each showWorkshop, so the button always targets the
            // workshop shown last.
            buttonNavigate.setOnClickListener { navigateTo(workshop) }
        }
    }

    override fun showError() {
        binding.buttonError.isVisible = true
    }

    private fun navigateTo(workshop: Workshop) {
        // With no address or no GPS point, tapping the button does nothing.
        val gps = workshop.address?.gps ?: return
        // Builds a geo: URI centred on the point, with a labelled query. For example, latitude
        // 50.08, longitude 14.42 and the name Main Garage give
        // geo:50.08,14.42?q=50.08,14.42(Main%20Garage). Encoding the name keeps spaces or brackets
        // in it from breaking the query.
        val uri = Uri.parse("geo:${gps.latitude},${gps.longitude}?q=${gps.latitude},${gps.longitude}(${Uri.encode(workshop.name)})")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        private const val ARG_QUERY = "ARG_QUERY"

        /**
         * The only path by which the query reaches createPresenter. The arguments Bundle is kept
         * when the system recreates the fragment.
         */
        fun newInstance(query: String) = FulltextResultsFragment().apply {
            arguments = Bundle().apply { putString(ARG_QUERY, query) }
        }
    }
}
