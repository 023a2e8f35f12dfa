package payment.token

import sc.c_2

data class TokenRequest(

    @c_2("messageId")
    val messageId: String,

    @c_2("versionNumber")
    val versionNumber: String,

    @c_2("requestedTokenAssuranceLevel")
    val requestedTokenAssuranceLevel: String,

    @c_2("tokenLocation")
    val tokenLocation: String,

    @c_2("protocol")
    val protocol: String,

    @c_2("validTokens")
    val validTokens: String
)
