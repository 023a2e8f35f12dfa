package app.quiz.view

/** Marks the quiz as selecting and invokes its action. */
internal class EmojiSelectAction(val quiz: QuizRepository) : Function0<Unit> {
    override fun invoke() {
        // The flag is set before the action runs so that the action sees it.
        quiz.isSelecting = true
        quiz.actions().invoke()
    }
}
