/*
 * Relays updated parts to the controller's listener; does nothing when no listener is set.
 */
package peltedor.player

internal class PartsListHandler(private val storyView: StoryView) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        storyView.controllerView.listener?.onPartsReceived(it)
    }
}
