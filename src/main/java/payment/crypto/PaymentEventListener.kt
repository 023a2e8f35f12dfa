package payment.crypto

import one.adastra.sodexo.payment.manager.service.ApduResult

internal interface PaymentEventListener {
    fun onEvent(event: ApduResult)
}
