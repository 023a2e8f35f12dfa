package app.quiz.view

/** Requests focus on the content view's focus target. */
internal class FocusRequestRunnable(val contentView: StoryContentView) : Runnable {
    override fun run() {
        // requestFocus does nothing and returns false when the target cannot take focus.
        StoryContentView.focusTarget(contentView).requestFocus()
    }
}
