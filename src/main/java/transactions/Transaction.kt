package transactions

import app.filter.ListItem
import app.points.model.TransactionType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One row of an account's transaction history. A purchase paid partly by the top-up bank card
 * carries [cardAmount] and [cardNumber]; one paid partly from credit carries [creditAmount].
 */
data class Transaction(
    @SerializedName("transactionId") val id: Long,
    @SerializedName("date") val date: Date,
    @SerializedName("type") val type: TransactionType?,
    @SerializedName("amount") val amount: Double,
    @SerializedName("location") val location: String?,
    @SerializedName("creditAmount") val creditAmount: Double?,
    @SerializedName("cardAmount") val cardAmount: Double?,
    @SerializedName("maskedPAN") val cardNumber: String?
) : ListItem {

    fun getDateTime(): Date = date

    override val viewType: Int
        get() = 1
}
