package app.quiz.view

/** Binds each received item to the quiz. */
internal class QuizItemsConsumer(val quiz: QuizRepository) : Function1<List<BottomSheetContentBinding>, Unit> {
    override fun invoke(p1: List<BottomSheetContentBinding>) {
        // Items are bound in list order; an empty list binds nothing.
        for (obj in p1) {
            quiz.bind(obj)
        }
    }
}
