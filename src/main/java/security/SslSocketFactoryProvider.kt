package security

import android.content.Context
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/** The TLS sockets the certificate enrolment opens: the platform's default trust. */
object SslSocketFactoryProvider {
    @Suppress("UNUSED_PARAMETER")
    fun create(context: Context): SSLSocketFactory = SSLContext.getDefault().socketFactory
}
