/*
 * Zero-argument callback that resumes the story view's playback.
 */
package peltedor.player

internal class StoryResumeAction(private val storyView: StoryView) : () -> Unit {
    override fun invoke() {
        storyView.resume()
    }
}
