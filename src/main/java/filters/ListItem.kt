/*
 * Comparison contract for list entries: whether two share a place and whether their content
 * matches.
 */
package filters

interface ListItem {

    fun isSamePlace(item: ListItem): Boolean

    fun isSameContent(item: ListItem): Boolean

}
