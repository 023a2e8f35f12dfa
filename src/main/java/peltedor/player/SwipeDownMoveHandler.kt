/*
 * Each drag step pauses playback, reports the offset, and sets the view's y to it.
 */
package peltedor.player

internal class SwipeDownMoveHandler(private val storyView: StoryView) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        storyView.pause()
        storyView.onSwipeDown(it)
        storyView.y = it
    }
}
