package app.quiz.view

/** Updates the quiz with the given selection, passing false for the last argument. */
internal class QuizRefreshAction(val quiz: QuizRepository, val arg: QuizSelection) : Function0<Unit> {
    override fun invoke() {
        // Passes animate = false, unlike the other update actions, which take update's default.
        quiz.update(arg, animate = false)
    }
}
