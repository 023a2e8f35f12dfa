package app.payment.cards

import app.payment3.PaymentCardEntity
import card.enrollment.EnrollmentResult
import he.d_2

/**
 * Handles the enrollment result of a card by storing its keys and
 * provisioning it with the given number of valid tokens.
 */
internal class KeyStoreResponseMapper(
        private val manager: PaymentCardManager,
        private val card: PaymentCardEntity,
        private val validTokens: Int
) : (EnrollmentResult) -> d_2 {

    override fun invoke(response: EnrollmentResult): d_2 {
        return manager.prepareGalneTra(response, card, validTokens)
    }
}
