package app.payment.cards

/**
 * The outcome of a token backend call, read from its reason code.
 */
sealed interface CardResult {
    object Success : CardResult
    data class Error(val reasonCode: ReasonCode) : CardResult

    companion object {
        fun fromReasonCode(reasonCode: String?): CardResult =
            ReasonCode.fromCode(reasonCode)?.let { Error(it) } ?: Success
    }
}
