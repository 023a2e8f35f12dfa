/*
 * Drives the messaging service directly. A new token must end in a stored device id equal to the
 * one the backend reported. A received message must post exactly one notification, whose tap
 * intent opens the main activity on the notification history. That intent is then launched to
 * check the history screen.
 */
package rest

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import login.awaitMain
import login.backendSaid
import login.signIn
import one.adastra.sodexo.main.activity.MainActivity
import one.adastra.sodexo.notification.service.SodexoFirebaseMessagingService
import app.ui.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.awaitText
import ui.shownTexts

/** The push service registers a new token and keeps the device id; a message becomes a notification that opens the history. */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    @Test fun newTokenKeptAndMessageNotified() {
        signIn()
        val service = Robolectric.setupService(SodexoFirebaseMessagingService::class.java)
        service.onNewToken("push-token-of-this-test")
        // The id is stored only after the registration finishes, so it is awaited before the
        // comparison.
        awaitMain { service.mSessionDataManager.pushUuid != null }
        assertEquals(backendSaid(Regex("push device registered: (\\S+)")), service.mSessionDataManager.pushUuid)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Nová nabídka")
            putString("gcm.n.body", "Káva k dezertu zdarma")
            // The message id travels as text and must come back as the long 7000 in the tap
            // intent.
            putString("message_id", "7000")
            putString("type", "marketing")
        }))
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nová nabídka", shadowOf(notification).contentTitle)
        assertEquals("Káva k dezertu zdarma", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        // The defaults -1 and false make a missing extra fail the assertion.
        assertEquals(7000L, opens.getLongExtra(BaseActivity.NOTIFICATION_MESSAGE_ID_KEY, -1))
        assertTrue(opens.getBooleanExtra(BaseActivity.SHOULD_OPEN_NOTIFICATIONS_HISTORY_KEY, false))
        Robolectric.buildActivity(MainActivity::class.java, opens).setup()
        awaitText("Notifications")
        awaitText("Nový rok, nové výhody")
        assertTrue("dates as the transactions list shows them", shownTexts().any { it.matches(Regex("""\d{1,2}\. \d{1,2}\. \d{4} \d{2}:\d{2}""")) })
    }
}
