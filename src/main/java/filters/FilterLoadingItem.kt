/*
 * Singleton loading row for the workshop filter list; both overrides fall back to interface
 * equality, so it matches only itself.
 */
package filters

internal object FilterLoadingItem : WorkshopFilterItem {

    override fun areItemsTheSame(newItem: WorkshopFilterItem): Boolean {
        return super.areContentsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: WorkshopFilterItem): Boolean {
        return super.areItemsTheSame(newItem)
    }

}
