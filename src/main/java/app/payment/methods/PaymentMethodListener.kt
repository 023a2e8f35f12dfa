/*
 * Extends WorkshopHandler with a callback that receives the chosen payment method item.
 */
package app.payment.methods

import workshop2.WorkshopHandler

interface PaymentMethodListener : WorkshopHandler {

    fun onItemSelected(item: PaymentMethodItem)
}
