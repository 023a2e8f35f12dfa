/*
 * Holds one process-wide login session, made up of an auth token, its expiry date and a logged-out
 * flag, all guarded by the instance's monitor. getInstance lazily hands out the single instance
 * kept in SessionKeys, and restoreState and saveState also read and write that instance, so all
 * three refer to the same object. Setting a token marks the session logged in, and logout clears
 * it. The two state methods copy the session to and from an Android Bundle.
 */
package app.util

import android.os.Bundle
import java.util.Date

public final class Session private constructor() {
    var token: String? = null
        get() = synchronized(this) { field }
        set(value) {
            synchronized(this) {
                field = value
                // Any assignment, null included, clears the logged-out flag, so logout must set
                // that flag after nulling the token.
                this.loggedOut = false
            }
        }
    private var tokenExpiration: Date? = null
    /**
     * Null means neither logged in nor logged out yet, which isLoggedIn reports as false.
     */
    private var loggedOut: Boolean? = null

    public fun getTokenExpiration(): Date? {
        synchronized(this) {
            return tokenExpiration
        }
    }

    public fun isLoggedIn(): Boolean {
        synchronized(this) {
            return loggedOut?.let { !it } ?: false
        }
    }

    public fun logout() {
        synchronized(this) {
            token = null
            setTokenExpiration(null)
            loggedOut = true
        }
    }

    public fun restoreState(savedInstanceState: Bundle?) {
        synchronized(this) {
            // After an explicit logout, saved state is ignored so a restored activity cannot bring
            // the old token back.
            if (loggedOut == true) return

            savedInstanceState?.let { bundle ->
                if (bundle.containsKey(SessionKeys.getTokenKey()) && bundle.containsKey(SessionKeys.getTokenExpirationKey())) {
                    if (SessionKeys.getSession().token == null) {
                        SessionKeys.getSession().token = bundle.getString(SessionKeys.getTokenKey())
                    }
                    if (SessionKeys.getSession().getTokenExpiration() == null) {
                        SessionKeys.getSession().setTokenExpiration(bundle.getLong(SessionKeys.getTokenExpirationKey()).let { Date(it) })
                    }
                    if (SessionKeys.getSession().loggedOut == null) {
                        SessionKeys.getSession().loggedOut = false
                    }
                }
            }
        }
    }

    public fun saveState(outState: Bundle) {
        synchronized(this) {
            val token = SessionKeys.getSession().token
            val tokenExpiration = SessionKeys.getSession().getTokenExpiration()
            val loggedOut = SessionKeys.getSession().loggedOut

            token?.let { outState.putString(SessionKeys.getTokenKey(), it) }
            tokenExpiration?.let { outState.putLong(SessionKeys.getTokenExpirationKey(), it.time) }
            loggedOut?.let { outState.putBoolean(SessionKeys.getLoggedOutKey(), it) }
        }
    }

    public fun setTokenExpiration(tokenExpiration: Date?) {
        synchronized(this) {
            this.tokenExpiration = tokenExpiration
        }
    }


    private object SessionKeys {
        private val session: Session = Session()
        private val tokenKey: String = "TOKEN"
        private val tokenExpirationKey: String = "TOKEN_EXPIRATION"
        private val loggedOutKey: String = "LOGGED_OUT"

        public fun getSession(): Session {
            return session
        }

        public fun getLoggedOutKey(): String {
            return loggedOutKey
        }

        public fun getTokenKey(): String {
            return tokenKey
        }

        public fun getTokenExpirationKey(): String {
            return tokenExpirationKey
        }
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so the first access from any thread yields
         * the same instance.
         */
        val lazyInstance: Session by lazy { SessionKeys.getSession() }

        public fun getInstance(): Session {
            return lazyInstance
        }
    }
}
