/*
 * Stores login state in the named shared preferences file. Each setter writes one key and applies
 * it, and byte arrays are kept as Base64 text without line breaks. isLoggedIn depends only on the
 * cipher key being present. clearSession removes all eight keys this class writes, so it also ends
 * the logged-in state.
 */
package app.update

import android.util.Base64
import app.ui.PreferencesStore

/**
 * Login state kept between runs: the sign-in ids and tokens, the PKCE verifier of a pending
 * sign-in, the biometric-encrypted secret, the push registration flag and the chosen employer.
 */
class LoginPrefs : PreferencesStore() {
    /**
     * Changing this name would leave logins already stored under the old file name unread.
     */
    override fun getPreferencesName(): String = "LOGIN_SHARED_PREFS"

    var ciamId: String?
        get() = preferences.getString(KEY_CIAM_ID, null)
        set(value) = editor.putString(KEY_CIAM_ID, value).apply()

    var jwt: String?
        get() = preferences.getString(KEY_JWT, null)
        set(value) = editor.putString(KEY_JWT, value).apply()

    var verifier: String?
        get() = preferences.getString(KEY_VERIFIER, null)
        set(value) = editor.putString(KEY_VERIFIER, value).apply()

    /**
     * Setting null passes a null string to the editor, which SharedPreferences treats as removing
     * the key, so isLoggedIn turns false.
     */
    var cipher: ByteArray?
        get() = getBytes(KEY_CIPHER)
        set(value) = putBytes(KEY_CIPHER, value)

    var sessionIdVector: ByteArray?
        get() = getBytes(KEY_SESSION_ID_VECTOR)
        set(value) = putBytes(KEY_SESSION_ID_VECTOR, value)

    /** The Sodexo Connect session id the server gave with the last Connect login. */
    var sessionId: String?
        get() = preferences.getString(KEY_SESSION_ID, null)
        set(value) = editor.putString(KEY_SESSION_ID, value).apply()

    /** A biometric-protected sign-in secret is stored. */
    val isLoggedIn: Boolean
        get() = hasKey(KEY_CIPHER)

    val isNtfmRegistered: Boolean
        get() = preferences.getBoolean(KEY_NTFM_REGISTERED, false)

    /**
     * Only ever writes true; the flag goes away only through clearSession.
     */
    fun markNtfmRegistered() = editor.putBoolean(KEY_NTFM_REGISTERED, true).apply()

    fun getSelectedEmployerCode(): String? = preferences.getString(KEY_SELECTED_EMPLOYER_CODE, null)

    fun setSelectedEmployerCode(code: String) = editor.putString(KEY_SELECTED_EMPLOYER_CODE, code).apply()

    fun clearSession() {
        // All removals are chained on one editor and applied together.
        editor.remove(KEY_CIAM_ID).remove(KEY_JWT).remove(KEY_VERIFIER).remove(KEY_CIPHER)
            .remove(KEY_SESSION_ID_VECTOR).remove(KEY_SESSION_ID).remove(KEY_NTFM_REGISTERED).remove(KEY_SELECTED_EMPLOYER_CODE).apply()
    }

    /**
     * Decodes the stored Base64 text back into bytes. A missing key gives null, not an empty
     * array.
     */
    private fun getBytes(key: String): ByteArray? =
        preferences.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    private fun putBytes(key: String, value: ByteArray?) =
        editor.putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).apply()

    private companion object {
        const val KEY_CIAM_ID = "CIAM_ID"
        const val KEY_JWT = "JWT"
        const val KEY_VERIFIER = "VERIFIER"
        const val KEY_CIPHER = "CIPHER"
        const val KEY_SESSION_ID_VECTOR = "SESSION_ID_VECTOR"
        const val KEY_SESSION_ID = "SESSION_ID"
        const val KEY_NTFM_REGISTERED = "NTFM_REGISTERED"
        const val KEY_SELECTED_EMPLOYER_CODE = "SELECTED_EMPLOYER_CODE"
    }
}
