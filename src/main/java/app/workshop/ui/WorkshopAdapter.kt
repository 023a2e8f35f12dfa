/*
 * A list adapter for workshop results plus loading and no-data rows. It picks a layout per item
 * type, and DiffUtil decides between updates using the items' own comparisons.
 */
package app.workshop.ui

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import filters.EmptyItem
import filters.HeaderItem
import filters.ListItem
import sodexo.mobile.R
import workshop.Workshop
import workshop2.WorkshopItemHandler

class WorkshopAdapter(handler: WorkshopItemHandler) :
    BindingListAdapter<ListItem>(WorkshopDiffCallback(), handler) {

    /**
     * The layout resource id doubles as the view type. HeaderItem and EmptyItem are matched by
     * equality, and any other item type throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Workshop -> R.layout.item_workshop
            HeaderItem -> R.layout.item_workshop_loading
            EmptyItem -> R.layout.item_workshop_no_data
            else -> error("Undefined item type")
        }
    }

    class WorkshopDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        /**
         * isSamePlace decides identity, so matching items are updated in place rather than removed
         * and re-inserted.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.isSamePlace(newItem)
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.isSameContent(newItem)
        }
    }
}
