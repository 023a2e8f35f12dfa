/*
 * Joins a secret and a session id as secret,session=id and splits them back apart.
 */
package security.auth

import app.login.LoginSecretWrapper

object SessionSecretParser {
    fun parseSecret(formattedSecret: String): LoginSecretWrapper {
        // Without the marker, sessionId comes back null; text after a second marker is dropped.
        val secretAndSessionId = formattedSecret.split(",session=")

        return LoginSecretWrapper(
            ciamId = secretAndSessionId.getOrNull(0),
            sessionId = secretAndSessionId.getOrNull(1)
        )
    }

    fun appendSession(secret: String?, sessionId: String): String {
        return "${secret.orEmpty()},session=$sessionId"
    }
}
