/*
 * Zero-argument callback that forwards an item-completed signal to the story view's
 * onItemCompleted.
 */
package peltedor.player

internal class ItemCompletedAction(private val storyView: StoryView) : Function0<Unit> {
    override fun invoke() {
        storyView.onItemCompleted()
    }
}
