/*
 * Keeps one growing list of workshops for the current filter, search text and searched area, and
 * shows it in both the list and the map. A new filter from the repository's stream, a new search
 * text, a new area or refresh starts again at page 0 and replaces the list. loadNextPage appends
 * the next page until the server's count is reached. A new load disposes the previous request
 * first, so only its result arrives. The map controller uses the view as its callback from
 * attachCurrentView until onDestroy clears it.
 */
package workshop2

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.RelativeLayout
import app.location.LatLng2
import app.location.LocationSettingsResult
import app.location.LocationUpdate
import app.location.WorkshopRepository
import filters.EmptyItem
import filters.HeaderItem
import filters.ListItem
import io.reactivex.disposables.Disposable
import mvp.BasePresenter
import sodexo.mobile.R
import workshop.Workshop
import workshop.WorkshopFilterParams
import workshop.WorkshopsResponse

/**
 * Loads the workshops for the current filters (card type, category, place), the search text and
 * the searched area page by page, and keeps the map and the list in step.
 */
class WorkshopMapPresenter(
    private val workshopRepository: WorkshopRepository
) : BasePresenter<WorkshopMapView>() {

    private val mapController = WorkshopMapController()
    private var params: WorkshopFilterParams? = null
    private var searchQuery: String? = null
    private var searchArea: LatLng2? = null
    private var page = 0
    private var totalCount = 0
    private val workshops = mutableListOf<Workshop>()
    private var loadJob: Disposable? = null

    override fun inject() {
        component().injectWorkshopMapPresenter(this)
    }

    /**
     * Starts following the stored filters; the first stored state (the defaults when none is
     * stored yet) loads the first page.
     */
    fun attachCurrentView() {
        mapController.callback = view
        // The result of a successful read is ignored, because the stream subscribed next delivers
        // the filters; a failed read resets the stored filters.
        subscribeSingle(workshopRepository.getCurrentParams(), {}, { subscribeCompletable(workshopRepository.resetFilters(), {}) })
        subscribeFlowable(workshopRepository.observeCurrentParams(), ::onFilterChanged)
    }

    private fun onFilterChanged(filter: WorkshopFilterParams) {
        params = filter
        view?.showFilter(CardType.fromCode(filter.productId))
        view?.setPageCount(filter.attributeCount)
        reload()
    }

    fun refresh() {
        reload()
    }

    fun loadFiltered(type: CardType) {
        subscribeCompletable(workshopRepository.updateLocation(type), {})
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
        reload()
    }

    /**
     * The default argument is read from the camera at each call, so a plain call searches wherever
     * the map is looking now.
     */
    fun searchThisArea(latLng: LatLng2? = LatLng2.fromLocation(mapController.cameraLocation)) {
        searchArea = latLng
        view?.setDistanceVisible(false)
        reload()
    }

    fun onLocationChanged(location: Location) {
        mapController.moveCamera(location.latitude, location.longitude, null)
    }

    fun loadNextPage() {
        // Does nothing while the last job is not yet disposed, or once every item the server
        // counted is held; for example, 40 held of a count of 40 stops paging.
        if (loadJob?.isDisposed == false || workshops.size >= totalCount) return
        page++
        load(reset = false)
    }

    private fun reload() {
        page = 0
        load(reset = true)
    }

    private fun load(reset: Boolean) {
        // Nothing loads until the first filter state has arrived.
        val filter = params ?: return
        loadJob?.dispose()
        view?.setLoading(true)
        // For a next page, the list shows what is already held followed by HeaderItem while the
        // request runs.
        if (!reset) view?.showItems(workshops + HeaderItem)
        loadJob = subscribeSingle(
            workshopRepository.fetchFilters(filter, page, searchQuery, searchArea),
            { onWorkshopsLoaded(it, reset) },
            { onWorkshopsFailed(reset) }
        )
    }

    private fun onWorkshopsLoaded(response: WorkshopsResponse, reset: Boolean) {
        view?.setLoading(false)
        // A first page replaces the list and a next page appends to it; a null business list adds
        // nothing.
        if (reset) workshops.clear()
        workshops += response.business.orEmpty()
        totalCount = response.count
        // An empty result shows the single EmptyItem. toList hands the view a copy, so later
        // appends do not change what it shows.
        view?.showItems(if (workshops.isEmpty()) listOf<ListItem>(EmptyItem) else workshops.toList())
        // The last argument is true only for a first page loaded with a search text.
        mapController.updateWorkshops(response, reset, reset && searchQuery != null)
    }

    private fun onWorkshopsFailed(reset: Boolean) {
        view?.setLoading(false)
        if (!reset) {
            // The increment from loadNextPage is undone, so the next attempt asks for the same
            // page; the list is shown again without HeaderItem.
            page--
            view?.showItems(workshops.toList())
        }
        view?.showErrorSnackbar(R.string.workshops_load_error) {
            // The retry increments again before loading because load reads page; for example, page
            // 2 fails, drops to 1, and the retry asks for 2 again.
            if (!reset) page++
            load(reset)
        }
    }

    fun attachMap(mapContainer: RelativeLayout, markerView: View, context: Context) {
        subscribeObservable(mapController.createMapView(mapContainer, markerView, context), { event ->
            if (event is LocationUpdate) view?.setDistanceVisible(true)
        })
    }

    fun requestLocation(context: Context, listener: (LocationSettingsResult) -> Unit) {
        mapController.checkLocationSettings(context, listener)
    }

    fun attachContext(context: Context) {
        mapController.startLocationUpdates(context)
    }

    fun stopLocationUpdates() {
        mapController.centerOnLastLocation()
    }

    fun startLocation() {
        mapController.onResume()
    }

    fun pauseLocation() {
        mapController.onPause()
    }

    override fun onDestroy() {
        mapController.dispose()
        mapController.onDestroy()
        // Clearing the callback leaves the controller with no reference to the view.
        mapController.callback = null
    }
}
