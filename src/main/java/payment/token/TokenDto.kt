package payment.token

import java.time.LocalDateTime
import sc.c_2

data class TokenDto(
    @c_2("tokenReferenceId")
    var tokenReferenceId : Long = 0,

    @c_2("paymentToken")
    var paymentToken : String = "",

    @c_2("assignedTokenAssuranceLevel")
    var assignedTokenAssuranceLevel : String = "",

    @c_2("tokenCreationDateISO")
    var tokenCreationDateISO : LocalDateTime = LocalDateTime.MIN,

    @c_2("tokenExpiryDateISO")
    var tokenExpiryDateISO : LocalDateTime = LocalDateTime.MIN,

    @c_2("tokenRenewalDateISO")
    var tokenRenewalDateISO : LocalDateTime = LocalDateTime.MIN,

    @c_2("tokenStatus")
    var tokenStatus : String = "",

    @c_2("assignedPublicKey")
    var assignedPublicKey: String = ""
)
