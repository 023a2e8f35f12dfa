/*
 * A listed notification converts into a history row for display.
 */
package app.notification

import com.google.gson.annotations.SerializedName

/**
 * One sent notification as the push-history server lists it.
 */
class PushNotificationPayload(
    @SerializedName("id") val id: Long = -1L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("sentAt") val sentAt: String? = null
)

/**
 * Copies id, title, message and sentAt in that order. The row starts collapsed, since expanded
 * keeps its default of false.
 */
fun PushNotificationPayload.toHistoryItem() = PushNotificationsHistoryRecyclerItem(id, title, message, sentAt)
