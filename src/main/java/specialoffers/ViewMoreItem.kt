/*
 * A marker item whose view type 1 selects the view-more row.
 */
package specialoffers

class ViewMoreItem : AdapterItem {
    override fun getViewType(): Int = 1
}
