package cardapi

import he.w_2
import payment.token.TokenRequest
import payment.token.TokenResponse
import payment.token.ValidationRequest
import payment.token.ValidationResponse
import uq.a_2
import uq.o_2

interface CardVerificationApi {

    @o_2("ts-backend/card/verification")
    fun verifyCard(@a_2 request: ValidationRequest): w_2<ValidationResponse>

    @o_2("ts-backend/token/")
    fun requestToken(@a_2 request: TokenRequest): w_2<TokenResponse>

}
