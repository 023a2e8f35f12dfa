/*
 * Runnable that calls the content view's onUserInteractionEnded callback when run.
 */
package app.quiz.view

class UserInteractionEndTask(private val contentView: StoryContentView) : Runnable {
    
    override fun run() {
        contentView.onUserInteractionEnded.invoke()
    }
}
