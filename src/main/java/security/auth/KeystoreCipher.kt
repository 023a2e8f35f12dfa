/*
 * Build a cipher for a key name, then hand it to encryptText or decryptText.
 */
package security.auth

import javax.crypto.Cipher

interface KeystoreCipher {
    fun createEncryptCipher(keyName: String): Cipher

    fun createDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher

    fun decryptText(ciphertext: ByteArray, cipher: Cipher): String

    fun encryptText(plaintext: String, cipher: Cipher): EncryptedData
}
