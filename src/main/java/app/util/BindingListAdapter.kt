/*
 * Generic ListAdapter for data-binding rows: the view type is inflated directly as a layout
 * resource id, so subclasses must return layout ids from getItemViewType. Every created holder
 * shares the adapter's optional WorkshopHandler. Both bind paths hand the current item, with
 * payloads when present, to BindingViewHolder.bind.
 */
package app.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import workshop2.WorkshopHandler

abstract class BindingListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val variableBinder: WorkshopHandler? = null
) : ListAdapter<T, BindingViewHolder<T>>(diffCallback) {

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        holder.bind(getItem(position), payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        return BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false),
            variableBinder
        )
    }
}
