/*
 * Makes a new NotificationsHistoryFragment presenter on each create call.
 */
package notifications.history

import mvp.PresenterFactory

class NotificationsHistoryFragmentFactory : PresenterFactory<NotificationsHistoryFragment> {

    override fun create() = NotificationsHistoryFragment()
}
