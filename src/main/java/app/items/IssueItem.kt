/*
 * A data item for one issue: its name, balances, next expiration amount and date, currency and a
 * flag, reported as the ISSUE item type.
 */
package app.items

import account.Issue
import java.util.Date

data class IssueItem(
        val name: String?,
        val availableBalance: Double?,
        val nextExpirationAmount: Double?,
        val nextExpirationDate: Date?,
        val currency: String?,
        val disableExpirationInfo: Boolean
): Item {

    companion object DEFAULT {
        /**
         * Copies four fields straight from the issue, while currency and the expiration flag come
         * from the caller.
         */
        fun create(issue: Issue,
                   currency: String,
                   disableExpirationInfo: Boolean) = IssueItem(
                issue.name,
                issue.availableBalance,
                issue.nextExpirationAmount,
                issue.nextExpirationDate,
                currency,
                disableExpirationInfo
        )
    }

    override fun type() = Item.ISSUE

}
