/*
 * Property delegate that, after every assignment, even an unchanged one, copies the new Boolean
 * onto the controller view's overlay visibility flag.
 */
package peltedor.player

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class BooleanPropertyObserver(initialValue: Boolean, private val storyView: StoryView) : ObservableProperty<Boolean>(initialValue) {
    /**
     * Gets called when property value has been modified
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        storyView.controllerView.isOverlayVisible = newValue
    }
}
