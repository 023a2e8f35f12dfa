/*
 * Makes a PKCE verifier and challenge pair.
 */
package security.auth

import java.security.MessageDigest
import java.util.UUID

object PkceGenerator {

    data class AuthData(
        val codeVerifier: String,
        val codeChallenge: String
    )

    fun generatePkce(): AuthData {
        /**
         * Two uppercased UUIDs joined by an underscore give a 73-character verifier.
         */
        val codeVerifier = (UUID.randomUUID().toString() + "_" + UUID.randomUUID().toString()).uppercase()
        val codeChallenge = sha256Hex(codeVerifier)

        return AuthData(codeVerifier, codeChallenge)
    }

    private fun sha256Hex(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        // Each digest byte becomes two lowercase hex digits, so the challenge is always 64
        // characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
