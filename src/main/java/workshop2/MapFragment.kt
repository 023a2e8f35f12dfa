/*
 * Shows workshops on a map with a bottom-sheet list, a full-text search field and card-type filter
 * buttons. It passes user actions to the presenter and takes results back through its
 * WorkshopMapView overrides. onViewCreated hides the sheet, attaches the view, wires the listeners
 * and attaches the map; onResume and onPause start and pause location, and onDestroyView releases
 * the presenter. Location access runs through two activity-result launchers: the permission
 * request leads to a settings check, and that check ends in presenter.attachContext. The shared
 * sheet callback keeps alphas, elevation and both floating buttons in step with the sheet's state
 * and slide.
 */
package workshop2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar

import app.workshop.ui.WorkshopAdapter
import app.databinding.WorkshopMapBinding
import filters.ListItem
import fulltext.FulltextResultsFragment
import javax.inject.Inject
import app.location.LatLng2
import app.logging.Logger
import modules.FragmentModule
import one.adastra.sodexo.application.Application
import sodexo.mobile.R
import app.ui.BaseMvpFragment
import app.ui.getParcelableExtra
import app.util.clearStatusBarColor
import util.getUsableHeight
import app.util.hideKeyboard
import app.util.isNearEnd
import app.util.isNotBlank
import app.util.observeAdapterChanges
import app.util.submitListSafely
import app.util.toLocation
import workshop.Workshop

class MapFragment : BaseMvpFragment<WorkshopMapPresenter, WorkshopMapView, WorkshopMapBinding>(), WorkshopMapView {

    /**
     * Filled by the injector call in onCreate, which runs ahead of super.onCreate; createPresenter
     * hands this same object back as the presenter.
     */
    @Inject lateinit var presenterFactory: WorkshopPresenterFactory
    /**
     * Assigned in onViewCreated before setupViews runs, so setupBottomSheet, onToggleSheetClicked
     * and onDestroyView can rely on it being initialised.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Used only by hasLocationPermission, which asks it whether Play services are available.
     */
    private val permissionHelper = PlayServicesChecker()

    /**
     * A single instance is added in setupBottomSheet, called by hand after layout to apply the
     * initial state, and removed in onDestroyView.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Worked example: slideOffset 0.9 gives (0.9 − 1) / −0.2 ≈ 0.5, so elevation and map alpha
        // halve and the separator reaches 0.5; 1.0 gives 0, and any offset up to 0.8, including
        // negative ones below collapsed, gives 1.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Fades from 1 to 0 over the last fifth of the slide
            val multiplier = if (slideOffset > 0.8F) {
                (slideOffset - 1) / -0.19999999F
            } else {
                1F
            }
            bottomSheet.elevation = mapElevation * multiplier
            binding.mapContainer.alpha = multiplier
            binding.layoutFilters.alpha = multiplier
            binding.mapBottomSheet.viewHandle.alpha = multiplier
            // The separator is the inverse of the others, so it only appears as the sheet nears
            // full expansion.
            binding.mapBottomSheet.separatorView.alpha = 1 - multiplier
            // Extends the button only strictly between collapsed and expanded; shrinking happens
            // only in onStateChanged for STATE_EXPANDED.
            if (slideOffset > 0f && slideOffset < 1f) {
                binding.fabShowAction.extend()
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Returns early when the fragment is detached, because the drawables below need a
            // context.
            val ctx = context ?: return
            // Dragging and settling states match no branch, so the buttons keep their previous
            // look until the sheet comes to rest.
            when (newState) {
                // Hidden means the map is fully visible, so the location button shows and the
                // action button offers the list.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    binding.fabShowLocation.show()
                    binding.fabShowAction.text = getString(R.string.map_fab_show_list)
                    binding.fabShowAction.icon = ContextCompat.getDrawable(ctx, R.drawable.ic_baseline_view_list_24)
                    binding.fabShowAction.extend()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.fabShowLocation.hide()
                    binding.fabShowAction.text = getString(R.string.map_fab_show_map)
                    binding.fabShowAction.icon = ContextCompat.getDrawable(ctx, R.drawable.ic_map)
                    binding.fabShowAction.extend()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.fabShowLocation.hide()
                    binding.fabShowAction.text = getString(R.string.map_fab_show_map)
                    binding.fabShowAction.icon = ContextCompat.getDrawable(ctx, R.drawable.ic_map)
                    binding.fabShowAction.shrink()
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed; results go to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        onPermissionsResult(results)
    }

    /**
     * Launched from checkLocationSettings when the settings check returns an intent to resolve;
     * the outcome goes to onSettingsResult.
     */
    private val settingsResolutionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { results ->
        onSettingsResult(results)
    }

    /**
     * Lazy because resources are only reachable once the fragment is attached; the first read
     * happens in onSlide.
     */
    private val mapElevation by lazy {
        resources.getDimension(R.dimen.map_default_elevation)
    }

    override fun createPresenter(bundle: Bundle?) = presenterFactory

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WorkshopMapBinding = WorkshopMapBindingInflater

    override fun onCreate(bundle: Bundle?) {
        Application.getInstance().getComponent().fragmentInjector(FragmentModule(this))
            .injectFooter(this)
        super.onCreate(bundle)
        // One result can carry both keys: a changed-filter flag triggers a refresh, and a
        // parcelled FilterLocation zooms the presenter to it.
        setFragmentResultListener("request_filter_change") { _, bundle ->
            if (bundle.containsKey("arg_filter_changed")) {
                presenter.refresh()
            }
            val filter = bundle.getParcelableExtra("arg_filter_location_to_zoom_to", FilterLocation::class.java)
            // If latLng is null or toLocation yields null, the lambda returns without changing
            // location.
            filter?.latLng?.let { presenter.onLocationChanged(it.toLocation() ?: return@setFragmentResultListener) }
        }
        // Initialises Places with the key from string resources on every onCreate.
        Places.initialize(requireContext(), getString(R.string.places_api_key))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        hostActivity?.clearStatusBarColor()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.mapBottomSheet.contentLayout)
        // The sheet starts hidden, so the first replay of onStateChanged shows the location button
        // and the "show list" label.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        presenter.attachCurrentView()
        setupViews()
        setupSearchField()
        setupMapMarker()
        // Padding is applied only when hasLocationPermission is true; any exception is logged and
        // not rethrown.
        tryApplyActionBarPadding()
    }

    override fun onPause() {
        super.onPause()
        presenter.pauseLocation()
    }

    override fun onResume() {
        super.onResume()
        presenter.startLocation()
    }

    override fun onDestroyView() {
        // The presenter is released before the sheet callback is removed and before the base class
        // tears down the view.
        presenter.release()
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    private fun checkLocationSettings() {
        val ctx = requireContext()
        // Three outcomes: resolved settings go straight to attachContext, a resolvable problem
        // opens the system dialog, and anything else shows a long toast.
        presenter.requestLocation(ctx) { result ->
            when {
                result.isResolved -> requestCurrentLocation()
                result.intentToResolve != null -> settingsResolutionLauncher.launch(IntentSenderRequest.Builder(result.intentToResolve).build())
                else -> Toast.makeText(requireContext(), R.string.filter_location, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun tryApplyActionBarPadding() {
        try {
            if (hasLocationPermission(context)) {
                applyActionBarPadding()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Does nothing when there is no host activity.
     */
    private fun showMessage(@StringRes messageRes: Int) {
        hostActivity?.showSnackbar(getString(messageRes), binding.coordinatorLayout)
    }

    private fun getCardTypeClickListener(): View.OnClickListener = View.OnClickListener { view ->
        onCardTypeClicked(view)
    }

    /**
     * Any view other than the two card buttons throws an IllegalStateException; setupViews
     * attaches this listener only to those two.
     */
    private fun onCardTypeClicked(view: View) {
        presenter.loadFiltered(
            when (view.id) {
                R.id.buttonCardFlexi -> CardType.FLEXI_CARD
                R.id.buttonCardGastro -> CardType.GASTRO_CARD
                else -> error("Undefined view. Check what view this listener is attached to")
            }
        )
    }

    /**
     * Replaces the host's content with a full-text results fragment for the given text; both the
     * adapter handler and showWorkshopDetails pass a workshop id.
     */
    private fun setSearchQuery(query: String) {
        hostActivity?.replaceContentFragment(FulltextResultsFragment.newInstance(query), true)
    }

    /**
     * A cancelled settings dialog shows the same denial message as refused permissions.
     */
    private fun onSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            requestCurrentLocation()
        } else {
            showMessage(R.string.workshops_permission_denied)
        }
    }

    /**
     * Top padding equals the action bar height; nothing changes when there is no action bar.
     */
    private fun applyActionBarPadding() {
        hostActivity?.supportActionBar?.let {
            binding.coordinatorLayout.setPadding(0, it.height, 0, 0)
        }
    }

    private fun setupSearchField() {
        binding.searchFulltext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text counts as blank for the icon swap, but the presenter query
                // is cleared only when the text is fully empty.
                val isNotBlank = editable?.toString().isNotBlank()
                binding.imageClearFullText.visibility = if (isNotBlank) View.VISIBLE else View.GONE
                binding.imageFullText.visibility = if (isNotBlank) View.GONE else View.VISIBLE
                // Queries are submitted through the IME search action; typing alone never sets
                // one, it only clears on empty.
                if (editable.isNullOrEmpty()) {
                    presenter.setSearchQuery(query = null)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun setupViews() {
        // Status bar height plus element margin, truncated to an int, becomes the search field's
        // top margin so it sits below the status bar.
        val statusBarHeight =
            (resources.getDimension(R.dimen.status_bar_height) + resources.getDimension(R.dimen.margin_between_elements)).toInt()
        val params = binding.searchFulltext.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            statusBarHeight,
            params.rightMargin,
            params.bottomMargin
        )
        setupBottomSheet()
        setupBottomButtons()
        getCardTypeClickListener().let { listener ->
            binding.buttonCardFlexi.setOnClickListener(listener)
            binding.buttonCardGastro.setOnClickListener(listener)
        }
        binding.buttonSearchArea.setOnClickListener { view -> onSearchAreaClick(view) }
        binding.buttonFilters.setOnClickListener { view -> onFilterClicked(view) }
        binding.searchFulltext.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
        binding.imageClearFullText.setOnClickListener { view ->
            onSearchClearClicked(view)
        }
        binding.mapBottomSheet.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = WorkshopAdapter(
                handler = object : WorkshopItemHandler {
                    override fun showWorkshop(workshop: Workshop) {
                        setSearchQuery(workshop.id)
                    }
                }
            ).also {
                // Whenever the adapter's data changes, the list jumps back to the top, guarded by
                // isAdded because the change can arrive after detach.
                it.observeAdapterChanges {
                    if (isAdded) {
                        binding.mapBottomSheet.recyclerView.scrollToPosition(0)
                    }
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The near-end threshold equals this scroll's dy, so faster scrolls ask for
                    // the next page earlier; a missing layout manager ends the check.
                    val scrolledToEnd = recyclerView.layoutManager?.isNearEnd(visibleThreshold = dy) ?: return
                    if (scrolledToEnd) {
                        presenter.loadNextPage()
                    }
                }
            })
        }
    }

    private fun onSearchAreaClick(view: View) {
        presenter.searchThisArea()
    }

    private fun onFilterClicked(view: View) {
        // The tag lookup keeps repeated taps from stacking a second filter dialog.
        if (childFragmentManager.findFragmentByTag("FilterDialogFragment") == null) {
            val dialog = WorkshopFiltersDialog.newInstance()
            childFragmentManager.beginTransaction().add(dialog, "FilterDialogFragment").commit()
        }
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed (returns true); other editor actions return false and
        // keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setSearchQuery(query = view.text.toString())
            context?.hideKeyboard(view.windowToken)
            return true
        }
        return false
    }

    private fun onSearchClearClicked(view: View) {
        // Clearing the text fires the TextWatcher, which hides the clear icon and resets the
        // presenter query to null.
        binding.searchFulltext.text = null
    }

    private fun setupMapMarker() {
        // Inflated against coordinatorLayout for layout params but not attached; the presenter
        // receives it as the marker view.
        val markerView = layoutInflater.inflate(R.layout.layout_marker, binding.coordinatorLayout, false)
        val mapContainer = binding.mapContainer
        presenter.attachMap(mapContainer, markerView, requireContext())
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Every requested permission must be granted; for example, coarse granted but fine denied
        // shows the denial message.
        if (permissions.values.all { it }) {
            checkLocationSettings()
        } else {
            showMessage(R.string.workshops_permission_denied)
        }
    }

    private fun requestCurrentLocation() {
        // Skipped when the fragment has no context.
        context?.let { presenter.attachContext(it) }
    }

    private fun updateWorkshopsProgress(show: Boolean) {
        // Guarded by isAdded because setLoading posts this through runOnUiThread, so it may run
        // after the fragment is removed.
        if (isAdded) {
            binding.progressWorkshops.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun updateSearchAreaButton(show: Boolean) {
        binding.buttonSearchArea.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupBottomButtons() {
        binding.fabShowAction.setOnClickListener { view -> onToggleSheetClicked(view) }
        binding.fabShowLocation.setOnClickListener { view -> onRefreshClicked(view) }
    }

    private fun onToggleSheetClicked(view: View) {
        // Expanded or collapsed hides the sheet and hidden collapses it; dragging and settling
        // taps are ignored.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            BottomSheetBehavior.STATE_HIDDEN -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            else -> {}
        }
    }

    private fun onRefreshClicked(view: View) {
        // The location button calls stopLocationUpdates on the presenter.
        presenter.stopLocationUpdates()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.peekHeight = resources.getDimension(R.dimen.map_bottom_sheet_peek_height).toInt()
        // Example: usable height 2000, search field 150, vertical margin 48 and status bar 72 give
        // a sheet height of 2000 − 270 = 1730 px.
        binding.searchFulltext.doOnLayout {
            val statusBarHeight: Float = resources.getDimension(R.dimen.status_bar_height)
            val extraVerticalPadding: Float = resources.getDimension(R.dimen.margin_activity_vertical)
            binding.mapBottomSheet.contentLayout.layoutParams.height =
                (activity?.getUsableHeight() ?: 0) - (it.height + extraVerticalPadding + statusBarHeight).toInt()
        }
        // Replays the callback once laid out so buttons and alphas match the current state;
        // expanded forces offset 1, other states use the behaviour's computed offset.
        binding.mapBottomSheet.contentLayout.doOnLayout { view ->
            bottomSheetCallback.onStateChanged(view, bottomSheetBehavior.state)
            bottomSheetCallback.onSlide(
                view,
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    1F
                } else {
                    bottomSheetBehavior.calculateSlideOffset()
                }
            )
        }
    }

    override fun showFilter(filter: CardType) {
        binding.run {
            // The checked state mirrors the presenter's filter, so exactly one card button is
            // checked for either card type.
            buttonCardGastro.isChecked = filter == CardType.GASTRO_CARD
            buttonCardFlexi.isChecked = filter == CardType.FLEXI_CARD
        }
    }

    override fun showLocation(latLng: Location) {
        // Starts an area search centred on the given location.
        presenter.searchThisArea(LatLng2.fromLocation(latLng))
    }

    /**
     * Returns the Play services availability result from permissionHelper.
     */
    fun hasLocationPermission(context: Context?): Boolean {
        return permissionHelper.isPlayServicesAvailable(context)
    }

    override fun setPageCount(filtersCount: Int) {
        binding.run {
            // For example, 3 activates the filter button and shows "3"; 0 deactivates it and hides
            // the badge.
            buttonFilters.isActivated = filtersCount != 0
            activeFiltersCountText.visibility = if (filtersCount != 0) View.VISIBLE else View.GONE
            activeFiltersCountText.text = "$filtersCount"
        }
    }

    override fun showItems(workshops: List<ListItem>) {
        (binding.mapBottomSheet.recyclerView.adapter as? WorkshopAdapter)?.submitListSafely(workshops)
    }

    override fun setDistanceVisible(visible: Boolean) {
        // Posted to the UI thread; nothing happens when there is no activity.
        activity?.runOnUiThread { updateSearchAreaButton(visible) }
    }

    override fun hideLoading() {
        // Starts the fine and coarse location permission request; the result continues in
        // onPermissionsResult.
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    override fun showWorkshopDetails(item: Workshop) {
        setSearchQuery(item.id)
    }

    override fun showErrorSnackbar(messageRes: Int, retryFunction: () -> Unit) {
        val snackbar = Snackbar
            .make(binding.coordinatorLayout, messageRes, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.snackbar_action_retry) { retryFunction() }
        snackbar.show()
    }

    override fun setLoading(loading: Boolean) {
        // Posted to the UI thread like setDistanceVisible; updateWorkshopsProgress then checks
        // isAdded.
        activity?.runOnUiThread { updateWorkshopsProgress(loading) }
    }

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = MapFragment()
    }
}
