package app.payment3

import java.time.LocalDateTime
import sc.c_2

data class TokenEntity(
    val id: Long,
    val cardId: String,
    val encryptedPaymentToken: String,
    val assignedTokenAssuranceLevel: String,
    val tokenExpiryDateISO: LocalDateTime,
    val tokenRenewalDateISO: LocalDateTime,
    val assignedPublicKey: String,
    @c_2("tokenCreationDateISO")
    val tokenCreationDateISO: LocalDateTime,
) {
    val isExpired: Boolean
        get() = tokenExpiryDateISO.isBefore(LocalDateTime.now())
}
