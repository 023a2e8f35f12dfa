/*
 * Encrypts and decrypts UTF-8 text with AES-256/GCM keys kept in the Android Keystore under a
 * caller-chosen name, each key requiring user authentication. Encryption goes createEncryptCipher
 * then encryptText, whose EncryptedData holds both the ciphertext and the IV. Decryption needs
 * createDecryptCipher with the same name and IV, then decryptText. Because createEncryptCipher
 * deletes the named key first, every new encrypt cipher replaces the key, and data encrypted
 * before that can no longer be decrypted.
 */
package security.auth

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.logging.Logger
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class AndroidKeystoreCipher : KeystoreCipher {

    companion object {
        private const val KEY_STORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val KEY_SIZE = 256
        private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        private const val PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
    }

    override fun createEncryptCipher(keyName: String): Cipher {
        val cipher = createCipher()
        // Deleting first forces getOrCreateKey to generate a fresh key for every encryption.
        deleteKey(keyName)
        val key = getOrCreateKey(keyName)
        // No IV is given, so the provider picks one, and encryptText reads it back from cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key)

        return cipher
    }

    override fun decryptText(ciphertext: ByteArray, cipher: Cipher): String {
        val plainText = cipher.doFinal(ciphertext)
        return String(plainText, Charset.forName("UTF-8"))
    }

    override fun encryptText(plaintext: String, cipher: Cipher): EncryptedData {
        val plainText = plaintext.toByteArray(Charset.forName("UTF-8"))
        val cipherText = cipher.doFinal(plainText)

        val initializationVector = cipher.iv

        return EncryptedData(cipherText, initializationVector)
    }

    override fun createDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher {
        val cipher = createCipher()
        val key = getOrCreateKey(keyName)
        // This sets a 128-bit GCM tag. The IV must be the one stored with the ciphertext, or
        // decryption fails.
        val spec = GCMParameterSpec(128, initializationVector)
        cipher.init(Cipher.DECRYPT_MODE, key, spec)

        return cipher
    }

    private fun deleteKey(keyName: String) {
        try {
            val keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER)
            // The Android keystore must be loaded, with a null parameter, before its entries can
            // be read or deleted.
            keyStore.load(null)
            keyStore.deleteEntry(keyName)
        } catch (e: KeyStoreException) {
            Logger.error(e)
        }
    }

    private fun createCipher(): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)

        return cipher
    }

    private fun getOrCreateKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER)
        keyStore.load(null)

        val key = try {
            // An absent alias or a non-secret entry gives null, as does an unrecoverable key, and
            // any null falls through to generating a new key.
            keyStore.getKey(keyName, null) as? SecretKey
        } catch (e: UnrecoverableKeyException) {
            null
        }

        return key ?: run {
            val builder = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            builder.setBlockModes(BLOCK_MODE)
            builder.setEncryptionPaddings(PADDING)
            builder.setKeySize(KEY_SIZE)
            builder.setUserAuthenticationRequired(true)

            // On API 30+ one authentication unlocks the key for 30 minutes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                builder.setUserAuthenticationParameters(30 * 60, KeyProperties.AUTH_DEVICE_CREDENTIAL or KeyProperties.AUTH_BIOMETRIC_STRONG)
            }

            val parameters = builder.build()

            // generateKey stores the new key in the keystore under keyName and also returns it.
            val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, KEY_STORE_PROVIDER)
            keyGenerator.init(parameters)
            keyGenerator.generateKey()
        }
    }
}
