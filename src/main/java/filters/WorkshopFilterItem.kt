/*
 * Diff checks for workshop filter rows; both default to equality, which implementers may narrow.
 */
package filters

interface WorkshopFilterItem {
    fun areItemsTheSame(newItem: WorkshopFilterItem): Boolean {
        return this == newItem
    }

    fun areContentsTheSame(newItem: WorkshopFilterItem): Boolean {
        return this == newItem
    }
}
