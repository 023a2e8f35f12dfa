/*
 * One token entry inside a TokenResponse list, filled by Gson from JSON keys matching each
 * property name.
 */
package payment.token

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin emits a no-arg constructor; a missing date stays
 * LocalDateTime.MIN, earlier than any real date, and a missing id stays 0.
 */
data class TokenDto(
    @SerializedName("tokenReferenceId")
    var tokenReferenceId : Long = 0,

    @SerializedName("paymentToken")
    var paymentToken : String = "",

    @SerializedName("assignedTokenAssuranceLevel")
    var assignedTokenAssuranceLevel : String = "",

    @SerializedName("tokenCreationDateISO")
    var tokenCreationDateISO : LocalDateTime = LocalDateTime.MIN,

    @SerializedName("tokenExpiryDateISO")
    var tokenExpiryDateISO : LocalDateTime = LocalDateTime.MIN,

    @SerializedName("tokenRenewalDateISO")
    var tokenRenewalDateISO : LocalDateTime = LocalDateTime.MIN,

    @SerializedName("tokenStatus")
    var tokenStatus : String = "",

    @SerializedName("assignedPublicKey")
    var assignedPublicKey: String = ""
)
