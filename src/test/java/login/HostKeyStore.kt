package login

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Date
import java.util.Enumeration

/** The host JVM has no "AndroidKeyStore": an in-memory PKCS12 store stands in for it (the device's key store). */
class HostKeyStoreSpi : KeyStoreSpi() {
    private val ks = KeyStore.getInstance("PKCS12").apply { load(null) }
    override fun engineGetKey(alias: String, password: CharArray?): Key? = ks.getKey(alias, password ?: CharArray(0))
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = ks.getCertificateChain(alias)
    override fun engineGetCertificate(alias: String): Certificate? = ks.getCertificate(alias)
    override fun engineGetCreationDate(alias: String): Date? = ks.getCreationDate(alias)
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
        ks.setKeyEntry(alias, key, password ?: CharArray(0), chain)
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = ks.setKeyEntry(alias, key, chain)
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = ks.setCertificateEntry(alias, cert)
    override fun engineDeleteEntry(alias: String) = ks.deleteEntry(alias)
    override fun engineAliases(): Enumeration<String> = ks.aliases()
    override fun engineContainsAlias(alias: String): Boolean = ks.containsAlias(alias)
    override fun engineSize(): Int = ks.size()
    override fun engineIsKeyEntry(alias: String): Boolean = ks.isKeyEntry(alias)
    override fun engineIsCertificateEntry(alias: String): Boolean = ks.isCertificateEntry(alias)
    override fun engineGetCertificateAlias(cert: Certificate): String? = ks.getCertificateAlias(cert)
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
}

fun installHostKeyStore() {
    if (Security.getProvider("AndroidKeyStore") != null) return
    Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "host stand-in") {
        init { put("KeyStore.AndroidKeyStore", HostKeyStoreSpi::class.java.name) }
    })
}
