/*
 * Selectable category or subcategory option in the workshop filter list.
 */
package filters

/**
 * State for filter list items.
 */
@ConsistentCopyVisibility
data class FilterOptionItem internal constructor(
    val type: FilterOptionType,
    val value: String,
    val name: String,
    val isChecked: Boolean,
) : WorkshopFilterItem {

    /**
     * Rows are keyed by name, so toggling isChecked keeps the same row and changes only its
     * content.
     */
    override fun areItemsTheSame(newItem: WorkshopFilterItem): Boolean {
        return newItem is FilterOptionItem && this.name == newItem.name
    }

    override fun areContentsTheSame(newItem: WorkshopFilterItem): Boolean {
        return this == newItem
    }

}
