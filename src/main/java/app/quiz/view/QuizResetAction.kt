package app.quiz.view

/** Updates the quiz with the given state. */
internal class QuizResetAction(val quiz: QuizRepository, val arg: QuizState) : Function0<Unit> {
    override fun invoke() {
        quiz.update(arg)
    }
}
