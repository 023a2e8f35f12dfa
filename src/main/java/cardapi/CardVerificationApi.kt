/*
 * Declares Retrofit POST endpoints for card verification and token requests. Each sends its
 * request object as the body and emits one response.
 */
package cardapi

import io.reactivex.Single
import payment.token.TokenRequest
import payment.token.TokenResponse
import payment.token.ValidationRequest
import payment.token.ValidationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CardVerificationApi {

    @POST("ts-backend/card/verification")
    fun verifyCard(@Body request: ValidationRequest): Single<ValidationResponse>

    @POST("ts-backend/token/")
    fun requestToken(@Body request: TokenRequest): Single<TokenResponse>

}
