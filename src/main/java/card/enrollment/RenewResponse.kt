/*
 * Renewal results: RenewNotRequired skips the server, Pending holds the poll transaction id, and
 * Success holds the certificates, new private key and passed-through token count.
 */
package card.enrollment

import org.jscep.transaction.TransactionId
import java.security.PrivateKey
import java.security.cert.Certificate

sealed interface RenewResponse {
    object RenewNotRequired : RenewResponse
    data class Pending(val transId: TransactionId) : RenewResponse
    data class Success(val certificates: List<Certificate>, val privateKey: PrivateKey, val validTokens: Int) : RenewResponse
}
