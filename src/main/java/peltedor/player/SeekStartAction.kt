/*
 * Forwards the start of a seek gesture to onSeekStarted.
 */
package peltedor.player

internal class SeekStartAction(private val storyView: StoryView) : () -> Unit {
    override fun invoke() {
        storyView.onSeekStarted()
    }
}
