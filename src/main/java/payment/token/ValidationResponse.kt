/*
 * Gson target for the validation reply, carrying only the envelope fields and reasonCode.
 */
package payment.token

import app.payment.cards.CardResult
import com.google.gson.annotations.SerializedName

data class ValidationResponse(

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
    override var reasonCode: String? = null
) : Response {

    /**
     * The result rests solely on reasonCode, so a requestStatus value does not change it.
     */
    override fun toResult(): CardResult {
        return Response.ResponseMapper.mapResult(this)
    }
}
