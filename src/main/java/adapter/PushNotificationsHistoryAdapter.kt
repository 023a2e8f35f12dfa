/*
 * Shows a paged notification history in a RecyclerView from the adapter's own mutable copy of the
 * rows. Callers grow, shrink or replace rows through add, addAll, removeAt and updateItem; each
 * changes the copy and then sends the matching notify call, so only the affected range is redrawn.
 * Rows of type ITEM are drawn as notifications and every other type becomes the loading row. A tap
 * reports only the row's position to the listener; the adapter never flips expanded itself, so a
 * row opens or closes when the caller replaces it through updateItem.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PushNotificationItemBinding
import app.notification.PushNotificationsHistoryRecyclerItem
import history.TransactionsAdapter
import sodexo.mobile.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import workshop.ItemType
import workshop.ListItem

/**
 * The notification history: one row per notification (tap to expand) and a loading row while the
 * next page loads.
 */
class PushNotificationsHistoryAdapter(items: List<ListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A copy, so later changes to the caller's list do not reach the adapter and the notify calls
     * stay in step with what is shown.
     */
    private val items = items.toMutableList()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun getItem(position: Int): ListItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getItemType().code

    fun add(item: ListItem) {
        items.add(item)
        notifyItemInserted(items.lastIndex)
    }

    fun addAll(newItems: List<ListItem>) {
        // The start index is taken before adding: 10 rows plus 5 new ones notifies positions 10 to
        // 14.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun removeAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun updateItem(item: ListItem, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ItemType.ITEM.code) {
            NotificationViewHolder(PushNotificationItemBinding.inflate(inflater, parent, false))
        } else {
            // Any view type other than ITEM gets the loading layout with no binding, and
            // onBindViewHolder binds nothing for it.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_push_notifications_loading, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is NotificationViewHolder && item is PushNotificationsHistoryRecyclerItem) holder.bind(item)
    }

    inner class NotificationViewHolder(private val binding: PushNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PushNotificationsHistoryRecyclerItem) {
            binding.headerText.text = item.title
            binding.contentText.text = item.message
            // A non-null date must be in ISO-8601 local date-time form or parse throws
            // DateTimeParseException; a null date clears the text.
            binding.dateText.text = item.date?.let { LocalDateTime.parse(it).format(DATE_FORMAT) }
            // Collapsed rows show one line of the message; expanded rows have no line limit and
            // the arrow is turned upside down.
            binding.contentText.maxLines = if (item.expanded) Int.MAX_VALUE else 1
            binding.expandImage.rotation = if (item.expanded) 180f else 0f
            binding.imageDetail.isVisible = false
            // The position is read when tapped, not when bound, and NO_POSITION, as for a row
            // being removed, is ignored.
            binding.root.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(bindingAdapterPosition) }
        }
    }

    private companion object {
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(TransactionsAdapter.DATE_PATTERN) // as the transactions list shows dates
    }
}
