/*
 * Single placeholder list entry that matches only itself, by place and content.
 */
package filters

object EmptyItem : ListItem {

    override fun isSamePlace(item: ListItem): Boolean {
        return item is EmptyItem
    }

    override fun isSameContent(item: ListItem): Boolean {
        return item is EmptyItem
    }

}
