/*
 * Immutable value bundling a nullable byte payload with a PaymentResponseCode and a
 * ResponseAction.
 */
package payment.crypto

import one.adastra.sodexo.payment.manager.service.PaymentResponseCode
import one.adastra.sodexo.payment.manager.service.ResponseAction

class PaymentStep(val payload: ByteArray?, val state: PaymentResponseCode, val action: ResponseAction)
