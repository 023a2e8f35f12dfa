/*
 * Payment errors: one without detail, one carrying a ReasonCode.
 */
package app.payment.cards

sealed class PaymentException : Throwable() {
    object Unspecified : PaymentException()
    data class ErrorWithReason(val reasonCode: ReasonCode) : PaymentException()
}
