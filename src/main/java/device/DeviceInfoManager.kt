package device

import app.payment.cards.PaymentPrefs
import java.util.UUID

/**
 * The device id sent to the token backend and used in the card certificate's subject; made once
 * and kept in the payment preferences.
 */
class DeviceInfoManager(private val paymentPrefs: PaymentPrefs) {

    fun getDeviceId(): String =
        paymentPrefs.deviceId ?: UUID.randomUUID().toString().also { paymentPrefs.setDeviceId(it) }
}
