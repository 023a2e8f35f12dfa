package cardapi

import he.p_2
import he.w_2
import java.security.KeyStore
import one.adastra.sodexo.api.retrofit.ApiClient
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import payment.token.TokenRequest
import payment.token.TokenResponse
import payment.token.ValidationRequest
import payment.token.ValidationResponse

class CardService(private val sodexoApi: ApiClient) {

    fun provisionCard(request: ProvisioningRequest): p_2<ProvisioningResponse> {
        return sodexoApi.provisioningApi.provisionCard(request)
    }

    fun requestToken(request: TokenRequest, receivedKeyStore:KeyStore, password: String): w_2<TokenResponse> {
        return sodexoApi.createPrivateApi(receivedKeyStore, password).requestToken(request)
    }

    fun verifyCard(request: ValidationRequest, receivedKeyStore:KeyStore, password: String): w_2<ValidationResponse> {
        return sodexoApi.createPrivateApi(receivedKeyStore, password).verifyCard(request)
    }

}
