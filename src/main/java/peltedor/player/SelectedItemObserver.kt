/*
 * Property delegate that pushes the story view's selectedItem to the item, controller and overlay
 * views whenever the selected item changes.
 */
package peltedor.player

import app.model.PeltedorItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SelectedItemObserver(initialValue: Any?, private val storyView: StoryView) : ObservableProperty<PeltedorItem?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorItem?,
        newValue: PeltedorItem?
    ) {
        // Identity check: an equal but distinct object still triggers the push, while reassigning
        // the same instance does nothing.
        if (oldValue !== newValue) {
            storyView.itemView.peltedorItem = storyView.selectedItem

            // Send story item data to Controller
            storyView.controllerView.peltedorItem = storyView.selectedItem

            // Send story item data to Overlay
            storyView.overlayView.peltedorItem = storyView.selectedItem
        }
    }
}
