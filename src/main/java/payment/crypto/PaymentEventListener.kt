/*
 * Single-method callback that receives ApduResult events.
 */
package payment.crypto

import one.adastra.sodexo.payment.manager.service.ApduResult

interface PaymentEventListener {
    fun onEvent(event: ApduResult)
}
