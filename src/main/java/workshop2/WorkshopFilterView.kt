/*
 * Operations the filter presenter performs on its screen: location card, title, category and
 * subcategory lists, and applying a location.
 */
package workshop2

import filters.WorkshopFilterItem
import mvp.BaseView

interface WorkshopFilterView : BaseView {

    fun showLocation(type: CardType)

    fun showTitle(title: String)

    fun showCategories(items: List<WorkshopFilterItem>)

    fun showWorkshopSubcategory(items: List<WorkshopFilterItem>, categoryName: String? = null)

    fun applyFilters(location: FilterLocation? = null)
}
