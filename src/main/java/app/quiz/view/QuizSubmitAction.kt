package app.quiz.view

import app.options.QuizOption

/** Updates the quiz with the given option. */
internal class QuizSubmitAction(val quiz: QuizRepository, val arg: QuizOption) : Function0<Unit> {
    override fun invoke() {
        quiz.update(arg)
    }
}
