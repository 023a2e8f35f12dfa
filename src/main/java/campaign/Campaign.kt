package campaign

import sc.c_2

data class Campaign(
    @c_2("code") private val code:String?,
    @c_2("creditFrom") private val creditFrom:String?,
    @c_2("creditText") val creditText:String?,
    @c_2("creditUntil") private val creditUntil:String?,
    @c_2("registrationButtonText") val registrationButtonText:String?,
    @c_2("registrationText") val registrationText:String?
)
