/*
 * Common contract letting adapters pick a row layout from each item.
 */
package specialoffers

interface AdapterItem {
    fun getViewType(): Int
}
