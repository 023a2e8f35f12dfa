/*
 * List adapter for assistance items that renders every row with one layout and compares items by
 * their number.
 */
package app.welrotra

import androidx.recyclerview.widget.DiffUtil
import app.util.BindingListAdapter
import sodexo.mobile.R

internal class WelroTraAdapter(handler: WelroTraActionHandler) :
  BindingListAdapter<AssistanceItem>(ItemDiffCallback, handler) {

  override fun getItemViewType(position: Int): Int {
    return R.layout.item_payment_assistance
  }

  object ItemDiffCallback : DiffUtil.ItemCallback<AssistanceItem>() {
    override fun areItemsTheSame(
      oldItem: AssistanceItem,
      newItem: AssistanceItem
    ): Boolean {
      // Identity is the number alone, so numbers must be unique within a list. Content changes are
      // then detected by full data-class equality.
      return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: AssistanceItem, newItem: AssistanceItem): Boolean {
      return oldItem == newItem
    }
  }
}
