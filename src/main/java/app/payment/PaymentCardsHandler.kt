/*
 * Row handler that receives the CardAction of a tapped control.
 */
package app.payment

import one.adastra.sodexo.payment.cards.CardAction
import workshop2.WorkshopHandler

interface PaymentCardsHandler : WorkshopHandler {
    fun onControlClicked(action: CardAction)
}
