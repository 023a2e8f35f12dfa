package app.payment.cards

import app.payment3.PaymentCardEntity
import card.enrollment.RenewResponse
import io.reactivex.CompletableSource

/**
 * Handles the enrollment result of a card by storing its keys and
 * provisioning it with the given number of valid tokens.
 */
internal class KeyStoreResponseMapper(
        private val manager: PaymentCardManager,
        private val card: PaymentCardEntity,
        private val validTokens: Int
) : (RenewResponse) -> CompletableSource {

    override fun invoke(response: RenewResponse): CompletableSource {
        return manager.prepareGalneTra(response, card, validTokens)
    }
}
