/*
 * Page-index observer for the standard story header. It records lastPage, moves the pager and sets
 * the page container's description to the 1-based page and the frame count, so index 0 of 3 frames
 * formats as 1 and 3.
 */
package app.peltedor.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import res.StringIds

class StoryPageDescription(
    private val holder: StoryHeaderHolder,
    private val outer: StoryGroupHeader,
) : ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        holder.lastPage = holder.pageIndex()
        holder.pager().setPage(holder.pageIndex())
        holder.binding.pageContainer.contentDescription = outer.resources.getString2(
            StringIds.storyPageDescription, holder.pageIndex()?.plus(1),
            outer.group()?.frames?.size
        )
    }

}
