/*
 * Holds one campaign record read by Gson. Each field is bound to the JSON key in its
 * SerializedName annotation, and each may be null when that key is absent.
 */
package campaign

import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("code") private val code:String?,
    @SerializedName("creditFrom") private val creditFrom:String?,
    @SerializedName("creditText") val creditText:String?,
    @SerializedName("creditUntil") private val creditUntil:String?,
    @SerializedName("registrationButtonText") val registrationButtonText:String?,
    @SerializedName("registrationText") val registrationText:String?
)
