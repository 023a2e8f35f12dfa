/*
 * Drives the signed-in main screen through its first-run steps and its navigation. The consent
 * screen is answered and its result is handed back to the main activity, which must then ask for
 * one permission. Each bottom tab, and then the Profile entry, must set the action bar title.
 */
package main

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import login.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*

/** From the launcher: the consent banner, then the notification permission; the tabs and their titles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainShellTest {
    @Test fun consentThenPermissionAndTabs() {
        val main = signInToMain().get() as AppCompatActivity
        val banner = launchNext("OneTrustActivity")
        tap("Allow all")
        assertTrue(banner.get().isFinishing)
        // Robolectric does not route a finished activity's result back by itself, so the banner's
        // intent is returned to main as a cancelled result.
        shadowOf(main).receiveResult(banner.get().intent, Activity.RESULT_CANCELED, null)
        // single() fails unless exactly one permission was in the last request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())

        for ((tab, title) in listOf(R.id.bottom_nav_pay_with_mobile to "Pay with mobile", R.id.bottom_nav_map to "Map", R.id.bottom_nav_more to "More")) {
            tapId(main, tab)
            awaitMain { main.supportActionBar?.title == title }
        }
        tap("Profile")
        awaitMain { main.supportActionBar?.title == "Profile" }
        // Advancing the main looper's clock lets delayed work settle before the picture is taken.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        picture(main, "main-shell")
    }
}
