package one.adastra.sodexo.payment.manager.service

/**
 * What the payment screen learns of a reader's exchange: the cryptogram was sent ([Loading]: the
 * tokens are refreshed), no token was available ([Empty]), it failed ([Error]), or anything else.
 */
sealed interface ApduResult {
    object Done : ApduResult
    object Empty : ApduResult
    object Loading : ApduResult
    data class Error(val throwable: Throwable) : ApduResult
}
