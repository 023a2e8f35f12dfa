/*
 * Runnable that, when run, clears focus from the input view of the given StoryContentView.
 */
package app.quiz.view

class ClearFocusTask(private val contentView: StoryContentView) : Runnable {
    
    override fun run() {
        contentView.inputView.clearFocus()
    }
}
