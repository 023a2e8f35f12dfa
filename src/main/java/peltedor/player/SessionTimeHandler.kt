/*
 * Forwards each session time update, possibly null, to onItemSessionTimeUpdated.
 */
package peltedor.player

internal class SessionTimeHandler(private val storyView: StoryView) : Function1<Long?, Unit> {
    override fun invoke(it: Long?) {
        storyView.onItemSessionTimeUpdated(it)
    }
}
