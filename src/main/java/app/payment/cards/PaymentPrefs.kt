/*
 * Payment settings kept in the store named PAYMENT_SHARED_PREFS: device id, selected card id and a
 * payment-enabled flag. Reads default to null, or false for the flag, and each write calls apply
 * after a single put. The device id can only be set to a non-null value, through setDeviceId.
 */
package app.payment.cards

import app.ui.PreferencesStore

class PaymentPrefs : PreferencesStore() {
    override fun getPreferencesName(): String = "PAYMENT_SHARED_PREFS"

    val deviceId: String?
        get() = preferences.getString("DEVICE_ID", null)

    fun setDeviceId(id: String) = editor.putString("DEVICE_ID", id).apply()

    var selectedCardId: String?
        get() = preferences.getString("SELECTED_CARD_ID", null)
        set(value) = editor.putString("SELECTED_CARD_ID", value).apply()

    var isPaymentEnabled: Boolean
        get() = preferences.getBoolean("PAYMENT_ENABLED", false)
        set(value) = editor.putBoolean("PAYMENT_ENABLED", value).apply()

    companion object
}
