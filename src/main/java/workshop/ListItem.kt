/*
 * Contract for list entries: each one reports which ItemType it is.
 */
package workshop

interface ListItem {
    fun getItemType(): ItemType
}
