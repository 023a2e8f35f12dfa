/*
 * Ciphertext with its IV; decryption needs both, under the same key.
 */
package security.auth

data class EncryptedData(
    val cipher: ByteArray,
    val initializationVector: ByteArray
)
