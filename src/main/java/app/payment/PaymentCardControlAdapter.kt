/*
 * Lists card controls, choosing a layout by control subtype and binding row variables through the
 * given PaymentCardsHandler.
 */
package app.payment

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import one.adastra.sodexo.payment.cards.CardControl
import sodexo.mobile.R

class PaymentCardControlAdapter(
    handler: PaymentCardsHandler
) : BindingListAdapter<CardControl>(
    diffCallback = PaymentCardControlDiffCallback,
    variableBinder = handler
) {

    /**
     * The layout id doubles as the view type: generic controls and error info rows get their own
     * layouts, and any other CardControl subtype throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is CardControl.GenericCardControl -> R.layout.item_payment_card_control_generic
            is CardControl.CardErrorInfo -> R.layout.item_payment_card_control_info
            else -> throw IllegalStateException("Undefined item type")
        }
    }

    object PaymentCardControlDiffCallback : DiffUtil.ItemCallback<CardControl>() {

        /**
         * Identity is the control id; contents compare with equals.
         */
        override fun areItemsTheSame(oldItem: CardControl, newItem: CardControl): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CardControl, newItem: CardControl): Boolean {
            return oldItem == newItem
        }
    }
}
