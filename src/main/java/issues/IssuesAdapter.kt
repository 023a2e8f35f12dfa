/*
 * Binds a fixed list of items to two layouts chosen by Item.type(): Item.ACCOUNT gets the account
 * header, and every other type gets the issue row. An issue row shows the name and balance in the
 * issue's own currency. It adds the next expiry amount and date when a date exists and expiry info
 * is not disabled.
 */
package issues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.AccountCardInfoBinding
import app.databinding.ItemIssueBinding
import app.items.AccountItem
import app.items.IssueItem
import app.items.Item
import app.util.formatBalance
import java.text.SimpleDateFormat
import java.util.Locale
import sodexo.mobile.R

/** The account header and the issues (balances with their next expiry) of the card-info tab. */
class IssuesAdapter(private val items: List<Item>) : RecyclerView.Adapter<IssuesAdapter.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * The type comes from the item itself, and only Item.ACCOUNT is special-cased. Any other item
     * type gets the issue layout and must be an IssueItem, or the cast in onBindViewHolder fails.
     */
    override fun getItemViewType(position: Int): Int = items[position].type()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == Item.ACCOUNT) AccountCardInfoBinding.inflate(inflater, parent, false)
            else ItemIssueBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        when (val binding = holder.binding) {
            is AccountCardInfoBinding -> binding.txtAccountNumber.text = (items[position] as AccountItem).accountNumber
            is ItemIssueBinding -> {
                val issue = items[position] as IssueItem
                // A null currency is passed to formatBalance as an empty string.
                val currency = issue.currency.orEmpty()
                binding.nameText.text = issue.name
                binding.balanceText.text = formatBalance(context, issue.availableBalance, currency)
                val expirationDate = issue.nextExpirationDate
                // Visible only when disableExpirationInfo is false and a date is present. When
                // expiry info is disabled, the text below is still filled but stays hidden.
                binding.expirationText.isVisible = !issue.disableExpirationInfo && expirationDate != null
                if (expirationDate != null) {
                    // Holders are recycled. When there is no date, the text keeps a previous
                    // item's value, but the line above has already hidden it.
                    binding.expirationText.text = context.getString(
                        R.string.card_info_next_expiration,
                        formatBalance(context, issue.nextExpirationAmount, currency),
                        SimpleDateFormat("d. M. yyyy", Locale.getDefault()).format(expirationDate)
                    )
                }
            }
        }
    }
}
