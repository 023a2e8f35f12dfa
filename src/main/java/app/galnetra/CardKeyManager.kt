/*
 * Keeps two kinds of secrets for card data. An RSA pair in the Android key store is created on
 * first use under the session's AD user code; it encrypts strings to Base64 text and decrypts them
 * back. Separately, each card has its own PKCS12 file, named after its id in the app's files
 * directory and protected by the same user code, holding the card's private key, its certificate
 * and a CA certificate. The expected order is saveCardStore, then saveCertificate, then
 * loadCardStore and getPrivateKey. Every method depends on a logged-in session: without a user
 * code, nothing is created or read.
 */
package app.galnetra

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import crypto.CipherFactory
import app.consent.AccountRepository
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Calendar
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.security.auth.x500.X500Principal

/**
 * Class for encrypting and decrypting card data and managing card key store files,
 * password is AD user code from session, RSA key is stored under the same value as alias
 */
class CardKeyManager(private val context: Context, private val sessionDataManager: AccountRepository) {

    /** Key store instance */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** Alias, in this case is same as password AD user code **/
    private val alias: String?
        get() = sessionDataManager.loginResponse?.adUserCode

    /** AD user code from session **/
    private val passwordChars: CharArray?
        get() = alias?.toCharArray()

    /** Ensures the key exists before returning the key store **/
    private val getKeyStore: KeyStore
        get() {
            // Every access runs ensureKey, so encrypt and decrypt create the RSA pair on demand
            // before reading it.
            ensureKey(keyStore)
            return keyStore
        }

    /** Lazy initialization of key range **/
    private val validityRange: Pair<Date, Date> by lazy {
        // Computed once per manager, at the first key creation, so the key is valid from that
        // moment for one calendar year. A key made later by the same instance reuses this earlier
        // window.
        val start = Calendar.getInstance()
        val startTime = start.time
        // startTime is copied out before add mutates the calendar, so the two dates differ by
        // exactly one year.
        val endTime = start.apply { add(Calendar.YEAR, 1) }.time

        Pair(startTime, endTime)
    }

    /** Ensure key in key store, if is missing, method create new key with alias **/
    private fun ensureKey(store: KeyStore) {

        // Failures, including a missing user code, are only logged. The caller then finds no entry
        // under the alias and fails inside its own try block.
        try {
            val alias = alias
            checkNotNull(alias) { "Alias is missing" }
            if (!store.containsAlias(alias)) {
                val (startDate, endDate) = validityRange
                // The key is usable for both encryption and decryption with PKCS#1 padding only,
                // matching the cipher transformation in encrypt and decrypt.
                val keySpec = KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setCertificateSubject(X500Principal("CN=Example Company, O=Android Authority"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setKeyValidityStart(startDate)
                    .setKeyValidityEnd(endDate)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()

                val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                keyPairGenerator.initialize(keySpec)
                keyPairGenerator.genKeyPair()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /** Encrypt method with public key from key store **/
    fun encrypt(data: String?): String? {
        try {
            val alias = alias
            checkNotNull(alias) { "Alias is missing" }
            // The null protection parameter is used because Android key store entries carry no
            // password.
            val entry = getKeyStore.getEntry(alias, null)

            val privateKey = (entry as KeyStore.PrivateKeyEntry)
            // Encryption uses the public key from the entry's certificate, while decrypt uses the
            // private half of the same entry.
            val key: RSAPublicKey = (privateKey.certificate.publicKey as RSAPublicKey)
            // Null or empty input gives null, but only after the key has already been ensured
            // above.
            when {
                (data != null && data.isNotEmpty()) -> {
                    val cipherSafe =
                        CipherFactory.create("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
                    cipherSafe.init(Cipher.ENCRYPT_MODE, key)
                    val outputStream = ByteArrayOutputStream()
                    val stream = CipherOutputStream(outputStream, cipherSafe)
                    stream.write(data.toByteArray())
                    // Closing the stream finishes the cipher; the buffer holds the complete
                    // ciphertext only after this call.
                    stream.close()
                    val encodedBytes = outputStream.toByteArray()
                    // Base64.DEFAULT wraps long output with line breaks, and decrypt decodes with
                    // the same flag.
                    return Base64.encodeToString(encodedBytes, Base64.DEFAULT)
                }
                else -> return null
            }
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /** Decrypt method with private key from key store **/
    fun decrypt(encrypted: String?): String? {
        // Any failure, such as a null or malformed Base64 input or a missing key, is logged and
        // returns null.
        try {
            val alias = alias
            checkNotNull(alias) { "Alias is missing" }
            val entry = getKeyStore.getEntry(alias, null)
            val privateKey = (entry as KeyStore.PrivateKeyEntry).privateKey
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val cipherIS = CipherInputStream(ByteArrayInputStream(Base64.decode(encrypted, Base64.DEFAULT)), cipher)
            val byteList: MutableList<Byte> = ArrayList()
            var nextByte: Int
            // Reads one decrypted byte at a time until the stream reports its end with -1,
            // assigning each value to nextByte inside the loop test.
            while (cipherIS.read().apply { nextByte = this } != -1) {
                byteList.add(nextByte.toByte())
            }
            val byteArray = ByteArray(byteList.size)
            for (i in byteArray.indices) {
                byteArray[i] = byteList[i]
            }
            // Decodes as UTF-8, the same charset encrypt used in toByteArray, so the original
            // string comes back.
            return String(byteArray)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /** Deletes the card store file **/
    fun deleteCard(cardId: String): Boolean {
        // Returns true only when the card file existed and was deleted; a missing file gives
        // false.
        return try {
            val file = File(context.filesDir, "$cardId.ks")

            if (file.exists()) {
                file.delete()
            } else {
                false
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    /** Load of card store file **/
    fun loadCardStore(cardId: String): KeyStore? {
        val password = passwordChars
        // Returns null without a user code. A missing file or wrong password throws to the caller,
        // since nothing here catches it.
        val ks = if (password != null) {
            KeyStore.getInstance("pkcs12").apply {
                FileInputStream("${context.filesDir.path}/$cardId.ks").use { file ->
                    load(file, password)
                }
            }
        } else null
        return ks
    }

    /** Save of empty card store file **/
    fun saveCardStore(cardId: String) {
        // Writes a new empty PKCS12 store, replacing any existing file for this card. Without a
        // user code, nothing is written.
        val path = context.filesDir.path
        val password = passwordChars
        password?.let { pass ->
            val ks = KeyStore.getInstance("pkcs12")
            ks.load(null, pass)
            FileOutputStream("$path/$cardId.ks").use { ks.store(it, pass) }
        }
    }

    /** Gets the private key of the card from the given key store **/
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun getPrivateKey(keyStore: KeyStore, cardId: String): PrivateKey? {
        val password = passwordChars
        // Looks up the entry stored under the card id itself. Returns null when there is no user
        // code, no such entry, or an entry that is not a private key.
        val key = if (password != null) {
            keyStore.getKey(cardId, password)
        } else null
        return (key as? PrivateKey)
    }

    /** Saves the private key and certificate chain into the card store file **/
    fun saveCertificate(cardId: String, chain: List<Certificate>, privateKey: PrivateKey): KeyStore? {
        // Returns the updated store, or null after any logged failure. The file must already
        // exist, so saveCardStore has to run first.
        var finalStore: KeyStore? = null
        val path = context.filesDir.path
        try {
            val password = passwordChars
            checkNotNull(password) { "Password is missing" }
            val ks = KeyStore.getInstance("pkcs12")
            FileInputStream("$path/$cardId.ks").use { ks.load(it, password) }
            // the SCEP reply's cert store keeps no order: the card's own certificate first, its CA's after
            val ordered = chain.sortedBy { (it as X509Certificate).basicConstraints }
            // Needs at least two X509 certificates. Fewer, or other certificate types, throw and
            // end in null, and any certificate beyond the second is not stored.
            ks.setKeyEntry(cardId, privateKey, password, arrayOf(ordered[0]))
            ks.setCertificateEntry("$cardId-CA", ordered[1])
            // The whole store is written back, so the empty file from saveCardStore gains both the
            // key entry and the CA entry.
            FileOutputStream("$path/$cardId.ks").use { file ->
                ks.store(file, password)
            }
            finalStore = ks
        } catch (e: Exception) {
            Timber.e(e)
        }
        return finalStore
    }
}
