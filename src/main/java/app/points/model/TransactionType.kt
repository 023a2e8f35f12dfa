/*
 * Transaction kinds that Gson maps to and from JSON by serialized name. Each name matches its
 * constant, and an unknown string gives null for the field.
 */
package app.points.model

import com.google.gson.annotations.SerializedName

enum class TransactionType {
    @SerializedName("CREDIT")
    CREDIT,
    @SerializedName("MANUAL_CREDIT")
    MANUAL_CREDIT,
    @SerializedName("PURCHASE")
    PURCHASE,
    @SerializedName("REVERSAL")
    REVERSAL,
    @SerializedName("CLOSE_ACCOUNT")
    CLOSE_ACCOUNT,
    @SerializedName("MANUAL_DEBIT")
    MANUAL_DEBIT,
    @SerializedName("CREDIT_EXPIRE")
    CREDIT_EXPIRE,
    @SerializedName("PAYMENT_COMPLAINT")
    PAYMENT_COMPLAINT,
    @SerializedName("CREDIT_LOYAL")
    CREDIT_LOYAL
}
