/*
 * Defines the closed set of card-screen actions, so a `when` over them can be exhaustive. Two
 * variants carry the PaymentCardItem for a dialog; the rest are data-free singletons.
 */
package one.adastra.sodexo.payment.cards

import app.payment.PaymentCardItem

sealed interface CardAction {
    /**
     * Being a data class, two of these holding equal cards compare equal.
     */
    data class ShowExpirationCardDialog(
        val card: PaymentCardItem
    ) : CardAction

    object RefreshAction : CardAction

    object BackAction : CardAction

    object OpenCardListAction : CardAction

    object ShowHelpAction : CardAction

    object DismissDialogAction : CardAction

    data class ShowUnblockCardDialog(
        val card: PaymentCardItem
    ) : CardAction

    object ConfirmAction : CardAction

    object CancelAction : CardAction

    object ContactSupportAction : CardAction

    object RetryAction : CardAction

    object ReloadCardAction : CardAction

    object AddCardAction : CardAction
}
