/*
 * Gson target for a token reply carrying counts and a nullable TokenDto list.
 */
package payment.token

import app.payment.cards.CardResult
import com.google.gson.annotations.SerializedName

/**
 * tokens stays null when the key is absent, and the counts are never checked against the list's
 * size.
 */
data class TokenResponse(

    @SerializedName("messageId")
    var messageId: String = "",

    @SerializedName("versionNumber")
    var versionNumber: String = "",

    @SerializedName("requestStatus")
    var requestStatus: Int = 0,

    /**
     * Error or success code returned by the server
     */
    @SerializedName("reasonCode")
    override var reasonCode: String? = null,

    @SerializedName("tokensNumber")
    var tokensNumber: Int = 0,

    /**
     * Number of issued tokens
     */
    @SerializedName("issuedTokensNumber")
    var issuedTokensNumber: Int = 0,

    /**
     * List of tokens
     */
    @SerializedName("tokens")
    var tokens: List<TokenDto>? = null
) : Response {

    /**
     * Uses the same shared mapping as the other responses, so the counts and tokens play no part
     * in the result.
     */
    override fun toResult(): CardResult {
        return Response.ResponseMapper.mapResult(this)
    }
}
