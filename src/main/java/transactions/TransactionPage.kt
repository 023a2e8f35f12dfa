/*
 * Gson model of one page of transactions, holding the page, recordsPerPage and recordsCount values
 * sent alongside the list.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class TransactionPage(
    @SerializedName("transactions") val transactions: List<Transaction>,
    @SerializedName("page") val page: Int,
    @SerializedName("recordsPerPage") val recordsPerPage: Int,
    @SerializedName("recordsCount") val recordsCount: Int
)
