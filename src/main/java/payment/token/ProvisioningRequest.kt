/*
 * Immutable JSON body for provisioning a card: PAN, expiry, device and public key, each serialized
 * by Gson under the key matching its property name.
 */
package payment.token

import com.google.gson.annotations.SerializedName

data class ProvisioningRequest(

    @SerializedName("messageId")
    val messageId: String,
    @SerializedName("versionNumber")
    val versionNumber: String,
    @SerializedName("deviceUuid")
    val deviceUuid: String,
    @SerializedName("pan")
    val pan: String,
    @SerializedName("panExpiryDate")
    val panExpiryDate: String,
    @SerializedName("publicKey")
    val publicKey: String,
    @SerializedName("serviceId")
    val serviceId: String
)
