/*
 * Shows payment method items in a list, choosing a group or prefilled row layout for each item.
 * Its DiffCallback hands identity and content checks to the items themselves, so list updates
 * rebind only the rows that changed.
 */
package app.payment.methods

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import sodexo.mobile.R

class PaymentMethodAdapter(handler: PaymentMethodListener) :
    BindingListAdapter<PaymentMethodItem>(DiffCallback, handler) {

    /**
     * The layout resource id doubles as the view type, so each item kind maps directly to its row
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PaymentMethodItem.GroupItem -> R.layout.item_payment_method_group
            is PaymentMethodItem.PrefilledItem -> R.layout.item_payment_method_prefilled
            else -> error("Undefined item type")
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<PaymentMethodItem>() {
        /**
         * Identity rules live in each item, for example group rows match by employee id and
         * prefilled rows by card id.
         */
        override fun areItemsTheSame(
            oldItem: PaymentMethodItem,
            newItem: PaymentMethodItem
        ): Boolean =
            newItem.isSameItem(oldItem)

        override fun areContentsTheSame(
            oldItem: PaymentMethodItem,
            newItem: PaymentMethodItem
        ): Boolean =
            newItem.isContentSame(oldItem)
    }
}
