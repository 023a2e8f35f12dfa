package app.payment3

import app.payment2.UserIdentifier

data class PaymentCardEntity(
    val cardId: String,
    val pan: String,
    val accountId: Long,
    val type: String,
    val eccPublicKey: String,
    val eccPrivateKey: String,
    val expMM: String,
    val expYY: String,
    val defaultCard: Boolean,
    val panHash: String,
    val companyName: String,
    val userIdentifier: UserIdentifier,
    val status: String,
)
