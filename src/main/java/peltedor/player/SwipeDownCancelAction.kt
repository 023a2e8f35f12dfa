/*
 * Forwards a cancelled swipe-down gesture to the story view's onSwipeDownCancel.
 */
package peltedor.player

internal class SwipeDownCancelAction(private val storyView: StoryView) : Function0<Unit> {
    override fun invoke() {
        storyView.onSwipeDownCancel()
    }
}
