/*
 * RecyclerView adapter over a fixed list of month headers and transactions. getItemViewType picks
 * one of three layouts: month label, plain transaction, or extended transaction with credit and
 * bank-card rows. onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills
 * it by checking the binding class held in the holder. Amounts are labelled in points on cafeteria
 * accounts and CZK otherwise, except the bank-card part, which is always labelled CZK.
 */
package history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.accounts.getCurrencyLabel
import app.databinding.ItemTransactionMonthLabelBinding
import app.databinding.TransactionMonetaryBinding
import app.databinding.TransactionMonetaryExtendedBinding
import app.filter.ListItem
import app.filter.MonthItem
import app.points.model.Currency
import app.util.formatBalance
import app.util.getTransactionTypeLabel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import transactions.Transaction

/**
 * Month headers and transactions of one account. Free-time accounts show each transaction with
 * its credit and bank-card parts; cafeteria amounts are in points.
 */
class TransactionsAdapter(
    private val items: List<ListItem>,
    private val isFreeTime: Boolean,
    private val isCafeteria: Boolean
) : RecyclerView.Adapter<TransactionsAdapter.Holder>() {

    /**
     * One holder class serves every layout; binding tells them apart by its concrete class.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Recomputed on each read: POINT for cafeteria accounts, CZK for all others. isFreeTime does
     * not affect it.
     */
    private val currency: String
        get() = getCurrencyLabel(if (isCafeteria) Currency.POINT else Currency.CZK)

    override fun getItemCount(): Int = items.size

    /**
     * A transaction gets EXTENDED on free-time accounts, or on any account when it carries a card
     * or credit part. For example, a non-free-time transaction with creditAmount 50 and cardAmount
     * null gets EXTENDED. Every other item reports its own viewType. Month headers must report
     * MONTH (2), and a transaction's own viewType must not be 2, or it would get the month layout
     * and fail the MonthItem cast.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Transaction && (isFreeTime || item.cardAmount != null || item.creditAmount != null)) EXTENDED else item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                MONTH -> ItemTransactionMonthLabelBinding.inflate(inflater, parent, false)
                EXTENDED -> TransactionMonetaryExtendedBinding.inflate(inflater, parent, false)
                else -> TransactionMonetaryBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        when (val binding = holder.binding) {
            is ItemTransactionMonthLabelBinding -> {
                val month = items[position] as MonthItem
                // The month goes straight into Calendar.set, which counts months from 0, so 0
                // means January. Day 1 is valid in every month, so the result never rolls into the
                // next month.
                val calendar = Calendar.getInstance().apply { set(month.year, month.month, 1) }
                // LLLL gives the standalone month name, the form used alone in a header. For
                // example, month 0 of year Y reads "January Y" in an English locale. A new
                // formatter is created on each bind.
                binding.monthText.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.time)
            }
            is TransactionMonetaryBinding -> {
                val transaction = items[position] as Transaction
                binding.titleText.setText(getTransactionTypeLabel(transaction.type))
                binding.dateText.text = DATE_FORMAT.format(transaction.getDateTime())
                binding.locationText.text = transaction.location
                binding.amountText.text = formatBalance(context, transaction.amount, currency)
            }
            is TransactionMonetaryExtendedBinding -> {
                val transaction = items[position] as Transaction
                binding.titleText.setText(getTransactionTypeLabel(transaction.type))
                binding.dateText.text = DATE_FORMAT.format(transaction.getDateTime())
                binding.locationText.text = transaction.location
                binding.amountText.text = formatBalance(context, transaction.amount, currency)
                // Each sub-row is shown only when its part is present. Its text is still set from
                // the possibly null amount, and formatBalance receives that null.
                binding.creditGroup.isVisible = transaction.creditAmount != null
                binding.creditAmountText.text = formatBalance(context, transaction.creditAmount, currency)
                binding.bankCardGroup.isVisible = transaction.cardAmount != null
                // Labelled CZK even on cafeteria accounts, where the other amounts on the same row
                // are labelled in points.
                binding.payByCardAmountText.text = formatBalance(context, transaction.cardAmount, getCurrencyLabel(Currency.CZK))
                binding.cardNumberText.text = transaction.cardNumber
            }
        }
    }

    companion object {
        /**
         * Layout type ids. MONTH must equal the viewType that month header items report.
         */
        private const val MONTH = 2
        private const val EXTENDED = 3
        /** How the app shows a date and time in its lists. */
        const val DATE_PATTERN = "d. M. yyyy HH:mm"
        /**
         * Built once, with the default locale at class initialisation, so a later locale change
         * does not reach it. The pattern prints day and month without leading zeros and a 24-hour
         * time. This one instance is shared by all binds.
         */
        private val DATE_FORMAT = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    }
}
