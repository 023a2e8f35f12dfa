/*
 * Immutable JSON body asking the server for tokens; validTokens travels as a String, not a number,
 * and the requested assurance level pairs with TokenDto's assigned one.
 */
package payment.token

import com.google.gson.annotations.SerializedName

data class TokenRequest(

    @SerializedName("messageId")
    val messageId: String,

    @SerializedName("versionNumber")
    val versionNumber: String,

    @SerializedName("requestedTokenAssuranceLevel")
    val requestedTokenAssuranceLevel: String,

    @SerializedName("tokenLocation")
    val tokenLocation: String,

    @SerializedName("protocol")
    val protocol: String,

    @SerializedName("validTokens")
    val validTokens: String
)
