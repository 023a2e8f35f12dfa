/*
 * Page-index observer for the live header. It records the page as lastPage, moves the pager to it
 * and rewrites the page container's description.
 */
package app.peltedor.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import res.StringIds

class LivePageDescription(
    private val holder: LiveHeaderHolder,
    private val outer: StoryGroupHeader
) : ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        holder.lastPage = holder.pageIndex()
        holder.pager().setPage(holder.pageIndex())
        // Index 2 in a 4-frame group formats as page 3 of 4.
        holder.binding.pageContainer.contentDescription = outer.resources.getString2(
            StringIds.storyPageDescription, holder.pageIndex()?.plus(1),
            outer.group()?.frames?.size
        )
    }

}
