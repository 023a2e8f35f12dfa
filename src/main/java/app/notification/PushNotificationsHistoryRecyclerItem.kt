package app.notification

import workshop.ItemType
import workshop.ListItem

/**
 * A row of the notification history; [expanded] shows the whole message.
 */
class PushNotificationsHistoryRecyclerItem(
    val messageId: Long,
    val title: String?,
    val message: String?,
    val date: String?,
    var expanded: Boolean = false
) : ListItem {
    override fun getItemType(): ItemType = ItemType.ITEM
}
