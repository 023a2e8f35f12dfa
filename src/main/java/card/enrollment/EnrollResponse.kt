/*
 * Enrollment results: Pending holds the transaction id and requester certificate needed to poll,
 * and Success holds the issued certificates and entity private key.
 */
package card.enrollment

import org.jscep.transaction.TransactionId
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate

sealed interface EnrollResponse {
    data class Pending(val transId: TransactionId, val requesterCert: X509Certificate) : EnrollResponse
    data class Success(val certificates: List<Certificate>, val privateKey: PrivateKey) : EnrollResponse
}
