/*
 * Callbacks the history presenter calls: show and hide pairs for the refresh and load-more
 * indicators, replacing or appending items, and error prompts that take a retry action.
 */
package notifications.history

import app.notification.PushNotificationsHistoryRecyclerItem
import mvp.BaseView

interface NotificationsHistoryView : BaseView {
    fun showLoadingMore()
    fun setNotifications(list: List<PushNotificationsHistoryRecyclerItem>)
    fun appendNotifications(list: List<PushNotificationsHistoryRecyclerItem>)
    fun hideLoadingMore()
    fun showRefreshing()
    fun hideRefreshing()
    fun showRefreshError(retryAction: () -> Unit)
    fun showLoadError(retryAction: () -> Unit)
}
