/*
 * Turns account and transaction data into display pieces: a string resource ID for each
 * transaction type, a manufacturer and brand check for one vendor, and a status label plus a
 * trailing icon for an account's TextView. setAccountStatusText drives the status path. It calls
 * applyStatusIcon first and then picks the text. Both walk the same predicate order, so an account
 * matching several states gets the icon and the text of the first match.
 */
package app.util

import account.Account
import android.content.Context
import android.os.Build
import android.widget.TextView
import app.points.model.TransactionType
import java.util.Locale
import sodexo.mobile.R

/**
 * Null and any type not listed fall through to the unknown label, so callers always get a usable
 * resource ID.
 */
fun getTransactionTypeLabel(type: TransactionType?): Int {
    return when (type) {
        TransactionType.CREDIT -> R.string.transaction_type_credit
        TransactionType.MANUAL_CREDIT -> R.string.transaction_type_manual_credit
        TransactionType.PURCHASE -> R.string.transaction_type_purchase
        TransactionType.REVERSAL -> R.string.transaction_type_reversal
        TransactionType.CLOSE_ACCOUNT -> R.string.transaction_type_close_account
        TransactionType.MANUAL_DEBIT -> R.string.transaction_type_manual_debit
        TransactionType.CREDIT_EXPIRE -> R.string.transaction_type_credit_expire
        TransactionType.PAYMENT_COMPLAINT -> R.string.transaction_type_payment_complaint
        TransactionType.CREDIT_LOYAL -> R.string.transaction_type_loyal_credit
        else -> R.string.transaction_type_unknowm
    }
}

fun isHuaweiDevice(): Boolean {
    val manufacturer = Build.MANUFACTURER
    val brand = Build.BRAND

    // Use locale-aware lowercase
    val lowerCaseManufacturer = manufacturer.lowercase(Locale.getDefault())
    val lowerCaseBrand = brand.lowercase(Locale.getDefault())

    // A match in either field is enough, and contains() also accepts values with extra text around
    // the name.
    return lowerCaseManufacturer.contains("huawei") || lowerCaseBrand.contains("huawei")
}

fun setAccountStatusText(text: TextView, accountInfo: Account, context: Context?, statusText: String? = null) {
    context?.let { ctx ->
        applyStatusIcon(text, accountInfo)

        // An explicit statusText replaces only the label; the icon set above still follows the
        // account's state. With a null context nothing is set at all, not even the icon.
        val finalText = statusText ?: when {
            accountInfo.isActive() -> ctx.getString(R.string.my_accounts_card_active)
            accountInfo.isBlocked() -> ctx.getString(R.string.my_accounts_card_not_activated)
            accountInfo.isClosed() -> ctx.getString(R.string.my_accounts_closed)
            accountInfo.isClosing() -> ctx.getString(R.string.my_accounts_closing)
            else -> ctx.getString(R.string.my_accounts_unknown_card_type)
        }

        text.text = finalText
    }
}

private fun applyStatusIcon(view: TextView, account: Account) {
    when {
        account.isActive() -> {
            // Active accounts get no status icon
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        account.isBlocked() -> setRedCircleIcon(view)
        account.isClosed() -> setRedCircleIcon(view)
        account.isClosing() -> setRedCircleIcon(view)
        else -> setRedCircleIcon(view)
    }
}

private fun setRedCircleIcon(view: TextView) {
    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.button_circle_red, 0)
}
