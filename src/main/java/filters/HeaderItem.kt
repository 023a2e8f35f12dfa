/*
 * Single header entry for the list, matching only itself by place and content.
 */
package filters

object HeaderItem : ListItem {

    override fun isSamePlace(item: ListItem): Boolean {
        return item is HeaderItem
    }

    override fun isSameContent(item: ListItem): Boolean {
        return item is HeaderItem
    }

}
