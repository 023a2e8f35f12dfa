/*
 * Three card-screen states; only ErrorState carries data, namely the failing Throwable.
 */
package one.adastra.sodexo.payment.cards

sealed interface CardState {
    data class ErrorState(
        val throwable: Throwable
    ) : CardState

    object LoadingState : CardState

    object ContentState : CardState
}
