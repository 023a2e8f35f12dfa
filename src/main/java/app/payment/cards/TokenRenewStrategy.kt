/*
 * Closed set of four singleton strategies, so a when over it can be exhaustive.
 */
package app.payment.cards

sealed interface TokenRenewStrategy {

    object RenewOnSchedule : TokenRenewStrategy

    object RenewOnError : TokenRenewStrategy

    object RenewAlways : TokenRenewStrategy

    object RenewNever : TokenRenewStrategy
}
