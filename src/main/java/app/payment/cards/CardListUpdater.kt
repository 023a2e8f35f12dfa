package app.payment.cards

import app.payment3.PaymentCardEntity
import he.d_2

internal class CardListUpdater(
    private val paymentCardManager: PaymentCardManager,
    private val deviceId: String
) : Function1<List<PaymentCardEntity>, d_2> {
    override fun invoke(updatedCards: List<PaymentCardEntity>): d_2 {
        return paymentCardManager.paymentDbManager.updateCards(updatedCards, deviceId)
    }
}
