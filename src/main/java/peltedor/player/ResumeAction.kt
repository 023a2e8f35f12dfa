/*
 * Zero-argument callback that resumes playback through the story view.
 */
package peltedor.player

internal class ResumeAction(private val storyView: StoryView) : Function0<Unit> {
    override fun invoke() {
        storyView.resume()
    }
}
