/*
 * Hands out the KeystoreCipher implementation, a new AndroidKeystoreCipher per call.
 */
package security.auth

object CipherFactory {
    fun create(): KeystoreCipher {
        return AndroidKeystoreCipher()
    }
}
