/*
 * The screen operations the map presenter drives: filter and page count, list items, loading,
 * distance visibility, workshop details, and an error snackbar whose retry action comes from the
 * presenter.
 */
package workshop2

import android.location.Location
import filters.ListItem
import mvp.BaseView
import workshop.Workshop

interface WorkshopMapView : BaseView {

    fun showFilter(filter: CardType)

    fun showLocation(latLng: Location)

    fun setPageCount(filtersCount: Int)

    fun showItems(workshops: List<ListItem>)

    fun setDistanceVisible(visible: Boolean)

    fun hideLoading()

    fun showWorkshopDetails(item: Workshop)

    fun showErrorSnackbar(messageRes: Int, retryFunction: () -> Unit)

    fun setLoading(loading: Boolean)
}
