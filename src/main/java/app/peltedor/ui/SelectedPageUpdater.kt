/*
 * Pushes a newly selected non-null page index, and the frame at that index, into the current
 * header view. A null assignment is ignored.
 */
package app.peltedor.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedPageUpdater(private val header: StoryGroupHeader) :
    ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        newValue?.let {
            header.headerView.setPageIndex(header.selectedPage)
            // The index must lie within the group's frames, or get throws. With no group, a null
            // frame is passed.
            header.headerView.setFrame(header.group()?.frames?.get(it))
        }
    }
}
