/*
 * Guards the current item index. A new index is accepted only if it resolves to an item of the
 * current group. Before the index is stored, the selected item, the progress and controller
 * indexes and the item-change notice are updated, and the edge navigation buttons are shown or
 * hidden. A rejected or null index keeps the old value and clears the progress index.
 */
package peltedor.player

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import util.DisplayHelper
import util.ListElementSelector
import util.isLeftToRight

internal class ItemIndexVetoable(initialValue: Int?, private val storyView: StoryView) : ObservableProperty<Int?>(null) {
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: Int?,
        newValue: Int?
    ): Boolean {
        // When the group or its item list is null, the bound falls to Int.MIN_VALUE, and the item
        // lookup below then yields null, so such a change is always rejected.
        if (newValue != null &&
            newValue <= (storyView.peltedorGroupItem?.items?.size ?: Int.MIN_VALUE)
        ) {
            val newItem = storyView.peltedorGroupItem?.items?.let {
                ListElementSelector.elementOrNull(it, newValue)
            }
            if (newItem != null) {
                // Update selected item with current index
                storyView.peltedorGroupItem?.selectedItem = storyView.peltedorGroupItem?.items?.let {
                    ListElementSelector.elementOrNull(it, newValue)
                }
                // These updates run inside beforeChange, before the property stores newValue, so
                // anything reading the index during them still sees the old value.
                storyView.updateSelectedItem(storyView.peltedorGroupItem?.selectedItem)

                // Send current index info to story item view.
                storyView.progressView.itemIndex = newValue
                storyView.controllerView.itemIndex = newValue

                storyView.notifyItemChange(newValue, storyView.cart?.items?.size)

                // Hide the navigation buttons at the very first and the very last item.
                if (DisplayHelper.showsNavigationButtons(storyView.context)) {
                    storyView.groupItems?.let { groupItems ->
                        storyView.peltedorGroupItem?.let { currentStory ->
                            val rightView = if ((storyView.parent as? View)?.isLeftToRight() != false) {
                                storyView.binding.stNavigationRightButton
                            } else {
                                storyView.binding.stNavigationLeftButton
                            }
                            val leftView = if ((storyView.parent as? View)?.isLeftToRight() != false) {
                                storyView.binding.stNavigationLeftButton
                            } else {
                                storyView.binding.stNavigationRightButton
                            }

                            val isFirstStorySelected = groupItems.indexOf(currentStory) == 0
                            val isLastStorySelected = groupItems.indexOf(currentStory) == groupItems.size - 1
                            val isFirstItemSelected = newValue == 0
                            val isLastItemSelected = newValue == currentStory.items.size - 1

                            // Example: with 3 stories, the current one at index 2 holding 4 items
                            // and newValue 3, the forward button is hidden and the back button
                            // stays visible.
                            leftView.visibility =
                                if (isFirstStorySelected && isFirstItemSelected) View.GONE else View.VISIBLE
                            rightView.visibility =
                                if (isLastStorySelected && isLastItemSelected) View.GONE else View.VISIBLE
                        }
                    }
                }
                return true
            }
        }

        // Clear the progress index when the change is rejected
        storyView.progressView.itemIndex = null
        return false
    }
}
