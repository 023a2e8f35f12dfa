/*
 * Throwable that pairs the TokenRenewStrategy in use with the underlying throwable.
 */
package app.payment.cards

data class UnableToRenewTokens(
    private val tokenRenewStrategy: TokenRenewStrategy,
    private val throwable: Throwable
) : Throwable()
