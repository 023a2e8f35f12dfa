package app.quiz.view

/** Updates the quiz with the given question. */
internal class QuizAdvanceAction(val quiz: QuizRepository, val arg: QuizQuestion) : Function0<Unit> {
    override fun invoke() {
        quiz.update(arg)
    }
}
