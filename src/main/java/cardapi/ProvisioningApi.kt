/*
 * Declares the Retrofit POST endpoint that sends a provisioning request as the body and returns
 * responses as an Observable.
 */
package cardapi

import io.reactivex.Observable
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ProvisioningApi {
    @POST("ts-backend/card/provisioning")
    fun provisionCard(@Body request: ProvisioningRequest): Observable<ProvisioningResponse>
}
