package app.payment

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import sodexo.mobile.R

class PaymentCardAdapter : BindingListAdapter<PaymentCard>(PaymentCardDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_payment_card
    }

    object PaymentCardDiffCallback : DiffUtil.ItemCallback<PaymentCard>() {

        override fun areItemsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean {
            return oldItem.entity.cardId == newItem.entity.cardId
        }

        override fun areContentsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean {
            return oldItem == newItem
        }
    }
}
