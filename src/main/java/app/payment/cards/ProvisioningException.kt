package app.payment.cards

/**
 * Why no tokens were stored for a card.
 */
sealed class ProvisioningException : Throwable() {
    object NoTokens : ProvisioningException()
    data class Failed(val reasonCode: ReasonCode) : ProvisioningException()
}
