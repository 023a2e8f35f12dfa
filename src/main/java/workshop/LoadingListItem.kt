/*
 * Stateless list entry that always reports ItemType.LOADING and holds no other data.
 */
package workshop

class LoadingListItem : ListItem {
    override fun getItemType(): ItemType =
        ItemType.LOADING
}
