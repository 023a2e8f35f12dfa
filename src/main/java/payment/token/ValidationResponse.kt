package payment.token

import app.payment.cards.CardResult
import sc.c_2

data class ValidationResponse(

    @c_2("messageId")
    var messageId: String = "",

    @c_2("versionNumber")
    var versionNumber: String = "",

    @c_2("requestStatus")
    var requestStatus: Int = 0,

    /**
     * Error or success code returned by the server
     */
    @c_2("reasonCode")
    override var reasonCode: String? = null
) : Response {

    override fun toResult(): CardResult {
        return Response.ResponseMapper.mapResult(this)
    }
}
