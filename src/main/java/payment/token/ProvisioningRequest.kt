package payment.token

import sc.c_2

data class ProvisioningRequest(

    @c_2("messageId")
    val messageId: String,
    @c_2("versionNumber")
    val versionNumber: String,
    @c_2("deviceUuid")
    val deviceUuid: String,
    @c_2("pan")
    val pan: String,
    @c_2("panExpiryDate")
    val panExpiryDate: String,
    @c_2("publicKey")
    val publicKey: String,
    @c_2("serviceId")
    val serviceId: String
)
