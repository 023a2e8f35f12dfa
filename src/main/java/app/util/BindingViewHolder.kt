/*
 * Binds one data-binding row: bind stores the item and the handler in the binding's variables and
 * runs the pending bindings immediately, so the views show the new item before RecyclerView lays
 * out or draws the recycled row.
 */
package app.util

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import workshop2.WorkshopHandler

open class BindingViewHolder<in T>(
    open val binding: ViewDataBinding,
    open val variableBinder: WorkshopHandler?
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T, payload: List<Any>? = null) {
        with(binding) {
            // Generated binding variable ids: 2 holds the item, 1 holds the handler
            setVariable(2, item)
            setVariable(1, variableBinder)
            executePendingBindings()
        }
    }
}
