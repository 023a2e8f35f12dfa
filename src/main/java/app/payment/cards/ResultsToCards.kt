package app.payment.cards

import app.payment3.PaymentCardEntity

/**
 * Maps an array of results to a list of payment card entities.
 */
internal object ResultsToCards : Function1<Array<Any?>, List<PaymentCardEntity>> {
    override fun invoke(results: Array<Any?>): List<PaymentCardEntity> = toCardList(results)

    @Suppress("UNCHECKED_CAST")
    private fun toCardList(results: Array<Any?>) = results
        .map { it as PaymentCardEntity }
}
