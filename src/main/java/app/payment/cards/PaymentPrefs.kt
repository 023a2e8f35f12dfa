package app.payment.cards

import ii.BasePrefs

class PaymentPrefs : BasePrefs() {
    override fun getPrefsName(): String = "PAYMENT_SHARED_PREFS"

    val deviceId: String?
        get() = prefs().getString("DEVICE_ID", null)

    fun setDeviceId(id: String) = editor().putString("DEVICE_ID", id).apply()

    var selectedCardId: String?
        get() = prefs().getString("SELECTED_CARD_ID", null)
        set(value) = editor().putString("SELECTED_CARD_ID", value).apply()

    var isPaymentEnabled: Boolean
        get() = prefs().getBoolean("PAYMENT_ENABLED", false)
        set(value) = editor().putBoolean("PAYMENT_ENABLED", value).apply()

    companion object
}
