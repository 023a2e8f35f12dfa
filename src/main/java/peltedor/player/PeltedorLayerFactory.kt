/*
 * Builds a layer controller over the story view's layer view, sharing its config, product events
 * and layer config. Each controller callback is then wired to a small handler that forwards to the
 * story view. Every call makes a new controller with fresh handlers, and each handler holds only
 * the story view reference.
 */
package peltedor.player

import android.content.Context
import layer.StorylyLayerController

internal class PeltedorLayerFactory(
    private val context: Context,
    private val storyView: StoryView
) : () -> StorylyLayerController {
    override fun invoke(): StorylyLayerController {
        val layerController = StorylyLayerController(
            context,
            storyView.binding.stPeltedorLayerView,
            storyView.config,
            storyView.productEvents,
            storyView.layerConfig
        )
        // Callbacks are assigned after construction, so none of these handlers is in place while
        // the constructor runs.
        layerController.onUserActionClick = UserActionHandler(storyView)
        layerController.onUserReaction = UserReactionHandler(storyView)
        layerController.onPause = PauseAction(storyView)
        layerController.onResume = ResumeAction(storyView)
        layerController.onPartsUpdated = PartsListHandler(storyView)
        layerController.onLayerLoad = LayerLoadAction(storyView)
        layerController.onLayerLoadFail = LayerLoadFailAction(storyView)
        layerController.onProductClick = ProductClickHandler(storyView)
        layerController.onCartUpdate = CartUpdateHandler(storyView)
        layerController.onNextClick = NextClickHandler(storyView)
        layerController.onSessionTimeUpdated = SessionTimeHandler(storyView)
        layerController.onItemCompleted = ItemCompletedAction(storyView)
        layerController.onLayerInteraction = LayerInteractionHandler(storyView)
        return layerController
    }
}
