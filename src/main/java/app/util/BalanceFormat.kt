/*
 * Formats a balance with two decimals in the device locale, showing null as zero, then inserts it
 * and the currency into a string resource; showBalance writes the result into a TextView.
 */
package app.util

import android.content.Context
import android.widget.TextView
import sodexo.mobile.R
import java.util.Locale

fun showBalance(textView: TextView, balance: Double?, currency: String) {
    val context = textView.context
    textView.text = formatBalance(context, balance, currency)
}

fun formatBalance(context: Context, balance: Double?, currency: String): String {
    val formattedBalance = String.format(Locale.getDefault(), "%.2f", balance ?: 0.0)
    return context.getString(R.string.my_accounts_balance_with_currency, formattedBalance, currency)
}
