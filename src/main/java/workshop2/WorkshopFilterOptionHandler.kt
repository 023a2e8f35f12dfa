package workshop2

import filter.CheckableItem

interface WorkshopFilterOptionHandler : WorkshopHandler {
    fun onFilterOptionSelected(item: CheckableItem)
}
