/*
 * Function that stores an updated card list: each call forwards the cards, plus the device id
 * fixed at construction, to the payment database's updateCardsForUser.
 */
package app.payment.cards

import app.payment3.PaymentCardEntity
import io.reactivex.CompletableSource

internal class CardListUpdater(
    private val paymentCardManager: PaymentCardManager,
    private val deviceId: String
) : Function1<List<PaymentCardEntity>, CompletableSource> {
    override fun invoke(updatedCards: List<PaymentCardEntity>): CompletableSource {
        return paymentCardManager.paymentDbManager.updateCardsForUser(updatedCards, deviceId)
    }
}
