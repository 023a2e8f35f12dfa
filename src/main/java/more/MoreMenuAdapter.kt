/*
 * Shows MoreEvent rows through BaseBindingAdapter. The given list is copied with toMutableList, so
 * later changes to the caller's list do not reach the adapter. Every position uses the same
 * SettingsMoreItemBinding holder, whose bind sets the title and icon from the event's resource
 * ids.
 */
package more

import android.view.View
import android.view.ViewGroup
import app.databinding.SettingsMoreItemBinding
import app.ui.BaseBindingAdapter

class MoreMenuAdapter(items: List<MoreEvent>) : BaseBindingAdapter<MoreEvent>(items.toMutableList()) {

    fun setOnItemClick(callback: (MoreEvent, Int, View) -> Unit) = setOnItemClickListener(callback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MoreEvent, *> =
        MoreItemViewHolder(createBinding(parent, SettingsMoreItemBinding::inflate))

    inner class MoreItemViewHolder(binding: SettingsMoreItemBinding) :
        BaseViewHolder<MoreEvent, SettingsMoreItemBinding>(binding) {

        override fun bind(item: MoreEvent) {
            super.bind(item)
            getBinding().moreText.setText(item.title)
            getBinding().moreIcon.setImageResource(item.icon)
        }
    }
}
