package peltedor.player

import app.model.PeltedorGroupItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GroupItemPropertyObserver(initialValue: Any?, private val storyView: StoryView) : ObservableProperty<PeltedorGroupItem?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorGroupItem?,
        newValue: PeltedorGroupItem?
    ) {
        // On story changed
        // Remember the matching items by their index and
        // remove them from the group's item list
        storyView.peltedorGroupItem?.items?.let {
            it.forEachIndexed { index, item ->
                if (!item.hidden) {
                    return@forEachIndexed
                }

                storyView.hiddenItems.put(index, item)
            }
        }
        storyView.peltedorGroupItem?.items?.removeAll { it.hidden }

        // Send StoryGroup data to Header
        storyView.headerView.peltedorGroupItem = storyView.peltedorGroupItem
        storyView.controllerView.peltedorGroupItem = storyView.peltedorGroupItem
        // Update group item for progress view customization.
        storyView.progressView.peltedorGroupItem = storyView.peltedorGroupItem

        // Start from the pending index if there is one, otherwise from the first item not completed yet.
        val currentItemIndex = storyView.peltedorGroupItem?.let { groupItem ->
            groupItem.pendingIndex?.also { groupItem.pendingIndex = null }
                ?: groupItem.items.indexOfFirst { !it.completed }.coerceAtLeast(0)
        }

        storyView.updateCurrentIndex(currentItemIndex)
    }
}
