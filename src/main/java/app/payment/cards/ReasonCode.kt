package app.payment.cards

/**
 * The reason codes the token backend answers with; "00" (or none) is success.
 */
enum class ReasonCode(val code: String, val message: String) {
    INVALID_VALIDATION_CODE("02", "The validation code is not valid."),
    VALIDATION_CODE_EXPIRED("08", "The validation code has expired."),
    CARD_NOT_FOUND("01", "The card is not known to the token service."),
    NO_TOKENS_AVAILABLE("04", "No payment tokens can be issued for the card."),
    UNEXPECTED_ERROR("99", "An unexpected error occurred.");

    companion object {
        private const val SUCCESS = "00"

        /** Null for success, the matching reason otherwise ([UNEXPECTED_ERROR] for an unknown code). */
        fun fromCode(code: String?): ReasonCode? =
            if (code == null || code == SUCCESS) null
            else values().firstOrNull { it.code == code } ?: UNEXPECTED_ERROR
    }
}
