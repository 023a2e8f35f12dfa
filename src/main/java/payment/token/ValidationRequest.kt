package payment.token

import sc.c_2

data class ValidationRequest(

    @c_2("messageId")
    val messageId: String,

    @c_2("versionNumber")
    val versionNumber: String,

    @c_2("deviceUuid")
    val deviceUuid: String,

    @c_2("cardId")
    val cardId: String,

    @c_2("validationCode")
    val validationCode: String
)
