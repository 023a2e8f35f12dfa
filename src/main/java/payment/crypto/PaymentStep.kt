package payment.crypto

import one.adastra.sodexo.payment.manager.service.ApduStatus
import one.adastra.sodexo.payment.manager.service.ResponseCode

class PaymentStep(val payload: ByteArray?, val state: ResponseCode, val action: ApduStatus)
