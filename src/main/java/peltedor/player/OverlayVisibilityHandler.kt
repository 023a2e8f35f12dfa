/*
 * Forwards each overlay visibility change to the story view's onOverlayVisibilityChange.
 */
package peltedor.player

internal class OverlayVisibilityHandler(private val storyView: StoryView) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        storyView.onOverlayVisibilityChange(it)
    }
}
