/*
 * On each assignment, refreshes the header title and the icon's spoken description from the
 * holder's current frame and page index. It reads holder state rather than newValue.
 */
package app.peltedor.ui

import app.model.StoryFrame
import app.view.ViewUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import res.StringIds

class HeaderTextUpdater(private val holder: HeaderHolder, private val outer: StoryGroupHeader,) :
    ObservableProperty<StoryFrame?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: StoryFrame?, newValue: StoryFrame?) {
        holder.headerBinding.titleView.text = holder.frame()?.title
        // The page number is shown 1-based, so index 0 with 5 frames formats as 1 and 5. A missing
        // index or group passes null to the formatter. This text is then nested into the group
        // description next to the title.
        val pageDescription = outer.resources.getString2(
            StringIds.storyPageDescription,
            holder.pageIndex()?.plus(1), outer.group()?.frames?.size
        )
        holder.headerBinding.iconView.contentDescription =
            outer.resources.getString2(
                StringIds.storyGroupDescription,
                pageDescription, holder.frame()?.title
            )
        // This runs after contentDescription is assigned, so the refresh sees the new text.
        ViewUtils.refreshAccessibility(holder.headerBinding.iconView)
    }

}
