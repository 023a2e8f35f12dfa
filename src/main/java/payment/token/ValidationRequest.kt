/*
 * Immutable JSON body submitting a validationCode for one cardId on one deviceUuid; cardId uses
 * the same key ProvisioningResponse reads.
 */
package payment.token

import com.google.gson.annotations.SerializedName

data class ValidationRequest(

    @SerializedName("messageId")
    val messageId: String,

    @SerializedName("versionNumber")
    val versionNumber: String,

    @SerializedName("deviceUuid")
    val deviceUuid: String,

    @SerializedName("cardId")
    val cardId: String,

    @SerializedName("validationCode")
    val validationCode: String
)
