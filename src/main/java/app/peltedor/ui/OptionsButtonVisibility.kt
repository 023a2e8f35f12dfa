/*
 * Page-index observer for the moments header. It records lastPage, moves the options pager,
 * decides whether the options button shows and rewrites the header pager's description.
 */
package app.peltedor.ui

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import res.StringIds

class OptionsButtonVisibility(
    private val holder: MomentsHeaderHolder,
    private val outer: StoryGroupHeader,
) : ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        holder.lastPage = holder.pageIndex()
        holder.optionsPager().setPage(holder.pageIndex())
        // A null index or group leaves the button as it was. The size check keeps an index past
        // the end from being read, and such an index makes the button visible. INVISIBLE still
        // keeps the button's space, which the title width calculation also measures.
        holder.pageIndex()?.let { currentIndex ->
            outer.group()?.let { group ->
                if (group.frames.size > currentIndex && group.frames[currentIndex].optionsHidden) {
                    holder.binding.stmOptionsButton.visibility = View.INVISIBLE
                } else {
                    holder.binding.stmOptionsButton.visibility = View.VISIBLE
                }
            }
        }
        holder.binding.stmHeaderPagerView.contentDescription = outer.resources.getString2(
            StringIds.storyPageDescription,
            holder.pageIndex()?.plus(1),
            outer.group()?.frames?.size
        )
    }

}
