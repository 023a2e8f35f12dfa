package app.payment.cards

import java.time.LocalDateTime

/**
 * A payment token of a payment card with its dates, status and assigned public key.
 */
data class PaymentToken(
    val id: Long,
    val paymentToken: String,
    val cryptogramType: String,
    val creationDate: LocalDateTime,
    val expiryDate: LocalDateTime,
    val renewalDate: LocalDateTime,
    val status: String,
    val publicKey: String
) {
    val hasPaymentToken = paymentToken.isNotEmpty()
}
