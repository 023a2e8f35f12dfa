package card.enrollment

import eq.j_2
import java.security.PrivateKey
import java.security.cert.Certificate

sealed interface RenewResponse {
    object RenewNotRequired : RenewResponse
    data class Pending(val transId: j_2) : RenewResponse
    data class Success(val certificates: List<Certificate>, val privateKey: PrivateKey, val validTokens: Int) : RenewResponse
}
