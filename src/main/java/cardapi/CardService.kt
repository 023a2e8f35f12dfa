/*
 * Forwards card provisioning, token and verification requests to the ApiClient. Provisioning goes
 * through its provisioningApi property and returns an Observable. Token and verification calls
 * first obtain a private API from the caller's key store and password, then issue one request that
 * returns a Single.
 */
package cardapi

import io.reactivex.Observable
import io.reactivex.Single
import java.security.KeyStore
import one.adastra.sodexo.api.retrofit.ApiClient
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import payment.token.TokenRequest
import payment.token.TokenResponse
import payment.token.ValidationRequest
import payment.token.ValidationResponse

class CardService(private val sodexoApi: ApiClient) {

    fun provisionCard(request: ProvisioningRequest): Observable<ProvisioningResponse> {
        return sodexoApi.provisioningApi.provisionCard(request)
    }

    /**
     * createPrivateApi is called again on every request, so the caller must pass the key store and
     * password each time.
     */
    fun requestToken(request: TokenRequest, receivedKeyStore:KeyStore, password: String): Single<TokenResponse> {
        return sodexoApi.createPrivateApi(receivedKeyStore, password).requestToken(request)
    }

    fun verifyCard(request: ValidationRequest, receivedKeyStore:KeyStore, password: String): Single<ValidationResponse> {
        return sodexoApi.createPrivateApi(receivedKeyStore, password).verifyCard(request)
    }

}
