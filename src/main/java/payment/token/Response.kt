package payment.token

import app.payment.cards.CardResult

interface Response {
    /**
     * Error or success code returned by the server
     */
    val reasonCode: String?

    fun toResult(): CardResult

    object ResponseMapper {

        fun mapResult(response: Response): CardResult {
            return CardResult.fromReasonCode(response.reasonCode)
        }
    }
}
