/*
 * Callback that asks productEvents to load the current group's selected item, reporting through a
 * fresh ItemLoadCallback tied to this options sheet.
 */
package peltedor.player

import components.OptionsSheetView

internal class ItemLoadAction(private val storyView: StoryView, private val layout: OptionsSheetView) : () -> Unit {
    override fun invoke() {
        storyView.productEvents.loadItem(
            storyView.peltedorGroupItem,
            storyView.selectedItem,
            ItemLoadCallback(storyView, layout)
        )
    }
}
