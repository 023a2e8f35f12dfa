package app.payment.cards

import java.time.LocalDateTime

/**
 * A payment token of a payment card with its dates, status and assigned public key.
 */
data class Token(
    val tokenReferenceId: Long,
    val paymentToken: String,
    val assignedTokenAssuranceLevel: String,
    val tokenCreationDateISO: LocalDateTime,
    val tokenExpiryDateISO: LocalDateTime,
    val tokenRenewalDateISO: LocalDateTime,
    val tokenStatus: String,
    val assignedPublicKey: String
) {
    val hasPaymentToken = paymentToken.isNotEmpty()
}
