/*
 * Returns a Cipher for the given transformation from the named provider.
 */
package crypto

import javax.crypto.Cipher

object CipherFactory {
    fun create(transformation: String, provider: String): Cipher = Cipher.getInstance(transformation, provider)
}
