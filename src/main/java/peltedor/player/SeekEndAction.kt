/*
 * Forwards the end of a seek gesture to onSeekEnded.
 */
package peltedor.player

internal class SeekEndAction(private val storyView: StoryView) : () -> Unit {
    override fun invoke() {
        storyView.onSeekEnded()
    }
}
