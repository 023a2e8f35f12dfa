package app.quiz.view

import androidx.core.view.children

/** Refreshes every quiz choice view in the quiz container. */
internal class QuizEmojiRefresher(val quiz: QuizRepository) : Function0<Unit> {
    override fun invoke() {
        // Only direct children are checked, and views of other types are skipped.
        for (view in quiz.container.children) {
            if (view is QuizChoiceView) {
                view.refresh()
            }
        }
    }
}
