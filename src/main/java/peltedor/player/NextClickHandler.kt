/*
 * Forwards the layer's next-click signal and its Boolean flag to onNextClick.
 */
package peltedor.player

internal class NextClickHandler(private val storyView: StoryView) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        storyView.onNextClick(it)
    }
}
