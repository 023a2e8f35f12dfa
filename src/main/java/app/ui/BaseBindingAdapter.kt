/*
 * Backs a RecyclerView with a caller-owned mutable list. The mutation methods edit the list and
 * then send the matching notify call, and onBindViewHolder hands each item to its holder's bind.
 * Holders are inner classes, so their click handler reads the adapter's list and its single
 * listener directly. A holder registers for clicks only once bind has run, and the listener should
 * be set before clicks arrive.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import one.adastra.sodexo.application.Application
import androidx.viewbinding.ViewBinding
import timber.log.Timber

abstract class BaseBindingAdapter<T>(
    private val items: MutableList<T>,
) : RecyclerView.Adapter<BaseBindingAdapter<T>.BaseViewHolder<T, *>>() {


    open fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.lastIndex)
    }

    open fun addItems(newItems: List<T>) {
        // Taken before addAll, so it is the index of the first new item; for example, 3 existing
        // items plus 2 new ones inserts at positions 3 and 4.
        val lastPosition = itemCount
        items.addAll(newItems)
        notifyItemRangeInserted(lastPosition, newItems.size)
    }

    protected fun <VB : ViewBinding> createBinding(parent: ViewGroup, factory: (LayoutInflater, ViewGroup, Boolean) -> VB): VB {
        return factory(LayoutInflater.from(parent.context), parent, false)
    }

    protected fun getItems(): List<T> = items

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<T, *>, position: Int) {
        holder.bind(getItem(position))
    }

    open fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    private var itemClickListener: ((T, Int, View) -> Unit)? = null

    fun setOnItemClickListener(callback: ((T, Int, View) -> Unit)) {
        itemClickListener = callback
    }

    open fun updateItem(item: T, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }

    abstract inner class BaseViewHolder<D, VB : ViewBinding>(
        private val binding: VB
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private var data: D? = null

        /**
         * An override that skips super leaves the root without a click handler and getData
         * returning null.
         */
        open fun bind(item: D) {
            this.data = item
            this.binding.root.setOnClickListener(this)
        }

        protected fun getBinding(): VB = this.binding

        fun getContext(): Context {
            return Application.getInstance().getApplicationContext()
        }

        protected fun getData(): D? = data

        protected fun getString(@StringRes resID: Int, vararg params: Any): String = getContext().getString(resID, *params)

        fun getTagName(): String {
            return this.javaClass.simpleName
        }

        override fun onClick(v: View) {
            // Clicks during a removal or before layout have no adapter position and are dropped.
            // The item passed on is read from the current list at that position, not taken from
            // the data stored by bind.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            if (itemClickListener != null) {
                itemClickListener?.invoke(getItem(bindingAdapterPosition), bindingAdapterPosition, v)
            } else {
                Timber.tag(getTagName()).d("Couldn't set onClick() because onItemClickListener is not initialized. Call setOnItemClickListener() method before.")
            }
        }
    }
}
