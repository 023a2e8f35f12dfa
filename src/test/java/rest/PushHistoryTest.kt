/*
 * Loads the notification history's first page through the fragment's attachView and refresh, with
 * the fragment never shown. The stub view records either the page or any failure, and the wait on
 * the main looper ends on either one.
 */
package rest

import app.notification.PushNotificationsHistoryRecyclerItem
import login.awaitMain
import login.signIn
import notifications.history.NotificationsHistoryFragment
import notifications.history.NotificationsHistoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The push-history screen's first page (token from the history server, then page 1 for the user's recipients). */
@RunWith(RobolectricTestRunner::class)
class PushHistoryTest {
    @Test fun firstHistoryPageShown() {
        signIn()
        var page: List<PushNotificationsHistoryRecyclerItem>? = null
        var failed = false
        NotificationsHistoryFragment().apply {
            attachView(object : NotificationsHistoryView {
                override fun showLoadingMore() {}
                override fun setNotifications(list: List<PushNotificationsHistoryRecyclerItem>) { page = list }
                override fun appendNotifications(list: List<PushNotificationsHistoryRecyclerItem>) {}
                override fun hideLoadingMore() {}
                override fun showRefreshing() {}
                override fun hideRefreshing() {}
                override fun showRefreshError(retryAction: () -> Unit) { failed = true }
                override fun showLoadError(retryAction: () -> Unit) { failed = true }
            })
            // The stub records only setNotifications, so the first page must arrive there and not
            // through appendNotifications.
            refresh()
        }
        awaitMain { page != null || failed }
        // If a failure ended the wait, page is still null and !! stops the test here.
        val items = page!!
        assertEquals(10, items.size) // a page holds 10
        assertEquals(7000L, items.first().messageId) // newest first
        assertFalse("another user's message", items.any { it.messageId == 7006L })
    }
}
