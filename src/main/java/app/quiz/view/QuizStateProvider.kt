/*
 * Supplies a StoryState by loading it from the QuizRepository, passing false on each call.
 */
package app.quiz.view

class QuizStateProvider(
    private val store: QuizRepository
) : () -> StoryState {
    
    override fun invoke(): StoryState = store.loadState(false)
}
