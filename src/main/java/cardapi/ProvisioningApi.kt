package cardapi

import he.p_2
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import uq.a_2
import uq.o_2

interface ProvisioningApi {
    @o_2("ts-backend/card/provisioning")
    fun provisionCard(@a_2 request: ProvisioningRequest): p_2<ProvisioningResponse>
}
