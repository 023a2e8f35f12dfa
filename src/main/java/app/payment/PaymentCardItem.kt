/*
 * A payment card row with its controls and selection state.
 */
package app.payment

import app.payment3.PaymentCardEntity
import one.adastra.sodexo.payment.cards.CardControl

data class PaymentCardItem(
    val entity: PaymentCardEntity,
    val controls: List<CardControl>,
    val selected: Boolean
) {
    /**
     * True when no control is a CardErrorInfo; an empty list also gives true.
     */
    val hasNoControlInfo = controls.none { it is CardControl.CardErrorInfo }
}
