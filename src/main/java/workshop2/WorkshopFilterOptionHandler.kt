/*
 * Callback that takes a chosen FilterOptionItem and extends WorkshopHandler.
 */
package workshop2

import filters.FilterOptionItem

interface WorkshopFilterOptionHandler : WorkshopHandler {
    fun onFilterOptionSelected(item: FilterOptionItem)
}
