/*
 * Shows workshop filter items in a RecyclerView list and picks a layout for each kind of item.
 * DiffUtil compares old and new lists through the items' own sameness checks, and the handler is
 * passed on to BindingListAdapter.
 */
package workshop2

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import filters.FilterErrorItem
import filters.FilterLoadingItem
import filters.FilterOptionItem
import filters.WorkshopFilterItem
import sodexo.mobile.R

internal class WorkshopFilterAdapter(handler: WorkshopFilterOptionHandler) :
    BindingListAdapter<WorkshopFilterItem>(FilterOptionDiffCallback(), handler) {

    /**
     * The layout id is used as the view type. Any other kind of item throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FilterOptionItem -> R.layout.item_workshop_filter_option
            FilterErrorItem -> R.layout.item_workshop_filter_error
            FilterLoadingItem -> R.layout.item_workshop_filter_loading
            else -> error("Undefined view type")
        }
    }

    /**
     * Both checks are handed to the old item, so each item class decides what counts as the same
     * entry and the same contents.
     */
    class FilterOptionDiffCallback : DiffUtil.ItemCallback<WorkshopFilterItem>() {

        override fun areItemsTheSame(oldItem: WorkshopFilterItem, newItem: WorkshopFilterItem) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: WorkshopFilterItem, newItem: WorkshopFilterItem) = oldItem.areContentsTheSame(newItem)
    }
}
