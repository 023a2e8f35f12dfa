/*
 * Persists session values in a preferences file: the push token, a device key, the last saved
 * version and push subscription flags. Each setter writes one key and calls apply() right away,
 * and each getter reads through preferences with a fixed default. Saving a token sets the
 * registered flag to false and saving a device key sets it to true, so the flag follows whichever
 * of the two was stored last.
 */
package app.consent

import app.ui.PreferencesStore

class SessionStore : PreferencesStore() {
    /**
     * Name of the backing preferences file; changing it leaves values saved under the old name
     * unread.
     */
    override fun getPreferencesName(): String = "SESSION_SHARED_PREFS"

    companion object {
        private const val KEY_TOKEN = "TOKEN"

        private const val KEY_DEVICE_KEY = "DEVICE_KEY"

        private const val KEY_LAST_SAVED_VERSION = "LAST_SAVED_VERSION"

        private const val KEY_SUBSCRIBED_TO_MARKETING_PUSH = "SUBSCRIBED_TO_MARKETING_PUSH"
        private const val KEY_SUBSCRIBED_TO_STYRAX_PUSH = "SUBSCRIBED_TO_STYRAX_PUSH"

        private const val KEY_TOKEN_REGISTERED = "TOKEN_REGISTERED"
        private const val KEY_HAS_SUBSCRIBED_ONCE = "HAS_SUBSCRIBED_ONCE"
    }

    fun saveDeviceKey(deviceUuid: String) {
        editor.putString(KEY_DEVICE_KEY, deviceUuid).apply()
        // Storing the device key marks the current token as registered
        markTokenRegistered()
    }

    fun saveToken(token: String) {
        editor.putString(KEY_TOKEN, token).apply()
        // A new token still has to be registered
        markTokenUnregistered()
    }

    fun setHasSubscribedOnce(subscribed: Boolean) {
        editor.putBoolean(KEY_HAS_SUBSCRIBED_ONCE, subscribed).apply()
    }

    /**
     * Sets both flags to true, styrax first and then marketing, and each write has its own
     * apply().
     */
    fun subscribeToAllPush() {
        subscribeToStyraxPush()
        subscribeToMarketingPush()
    }

    fun subscribeToStyraxPush() {
        editor.putBoolean(KEY_SUBSCRIBED_TO_STYRAX_PUSH, true).apply()
    }

    fun subscribeToMarketingPush() {
        editor.putBoolean(KEY_SUBSCRIBED_TO_MARKETING_PUSH, true).apply()
    }

    fun unsubscribeFromAllPush() {
        unsubscribeFromStyraxPush()
        unsubscribeFromMarketingPush()
    }

    fun unsubscribeFromStyraxPush() {
        editor.putBoolean(KEY_SUBSCRIBED_TO_STYRAX_PUSH, false).apply()
    }

    fun unsubscribeFromMarketingPush() {
        editor.putBoolean(KEY_SUBSCRIBED_TO_MARKETING_PUSH, false).apply()
    }

    fun setLastSavedVersion(version: Int) {
        editor.putInt(KEY_LAST_SAVED_VERSION, version).apply()
    }

    fun getDeviceKey(): String? = preferences.getString(KEY_DEVICE_KEY, null)

    fun getToken(): String? = preferences.getString(KEY_TOKEN, null)

    /**
     * True when no version has been saved yet or the saved one differs: nothing saved gives true,
     * saved 5 with version 5 gives false, and saved 5 with version 6 gives true. The -1 default is
     * never returned here, because hasKey is checked first.
     */
    fun hasVersionChanged(version: Int): Boolean =
        !hasKey(KEY_LAST_SAVED_VERSION) || preferences.getInt(
            KEY_LAST_SAVED_VERSION, -1
        ) != version

    fun isSubscribedToAllPush(): Boolean =
        hasKey(KEY_SUBSCRIBED_TO_STYRAX_PUSH) && hasKey(KEY_SUBSCRIBED_TO_MARKETING_PUSH)

    fun isSubscribedToStyraxPush(): Boolean =
        preferences.getBoolean(KEY_SUBSCRIBED_TO_STYRAX_PUSH, false)

    fun isSubscribedToMarketingPush(): Boolean =
        preferences.getBoolean(KEY_SUBSCRIBED_TO_MARKETING_PUSH, false)

    fun hasSubscribedOnce(): Boolean = preferences.getBoolean(KEY_HAS_SUBSCRIBED_ONCE, false)

    private fun markTokenRegistered() {
        editor.putBoolean(KEY_TOKEN_REGISTERED, true).apply()
    }

    private fun markTokenUnregistered() {
        editor.putBoolean(KEY_TOKEN_REGISTERED, false).apply()
    }
}
