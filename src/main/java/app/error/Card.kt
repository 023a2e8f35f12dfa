/*
 * Gson model of an account's card: number, name, expiry and status, plus a check for whether the
 * card is active.
 */
package app.error

import com.google.gson.annotations.SerializedName
import java.util.Date
import one.adastra.sodexo.card.fragment.card.model.CardInfo

/** The physical card of an account, as `card/info` returns it. */
data class Card(
    @SerializedName("id") val id: Long,
    @SerializedName("cardNumber") val cardNumber: String,
    @SerializedName("name") val name: String?,
    @SerializedName("expirationDate") val expirationDate: Date,
    @SerializedName("status") val status: String,
    @SerializedName("statusText") private val statusText: String?
) {
    /**
     * True only when status equals CardInfo.CARD_ACTIVE exactly.
     */
    val isActive: Boolean
        get() = status == CardInfo.CARD_ACTIVE

    /**
     * statusText is private, so this function is its only reader.
     */
    fun getStatusText(): String? = statusText
}
