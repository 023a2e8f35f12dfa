/*
 * Lists payment card items with one row layout, diffing them by card id and full equality.
 */
package app.payment

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import sodexo.mobile.R

class PaymentCardAdapter : BindingListAdapter<PaymentCardItem>(PaymentCardDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_payment_card
    }

    object PaymentCardDiffCallback : DiffUtil.ItemCallback<PaymentCardItem>() {

        override fun areItemsTheSame(oldItem: PaymentCardItem, newItem: PaymentCardItem): Boolean {
            // Items match by entity cardId, so a card whose other fields change is updated in
            // place rather than replaced.
            return oldItem.entity.cardId == newItem.entity.cardId
        }

        override fun areContentsTheSame(oldItem: PaymentCardItem, newItem: PaymentCardItem): Boolean {
            return oldItem == newItem
        }
    }
}
