package screens

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*

/** Job 14 from the launcher: More's FAQ, profile and settings, then logging out back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTest {
    @Test fun faqProfileAndLogout() {
        val main = evaSignedIn()
        tapTab(main.get(), R.id.bottom_nav_more)
        tapRow("FAQ")
        awaitText("How do I change my phone number?")
        pressBack(main.get())
        tapRow("Profile")
        awaitText("AD2001") // the account name the profile service sends
        pressBack(main.get())
        tapRow("Settings")
        awaitText("Balance notifications")
        pressBack(main.get())
        tapRow("Log out")
        val login = launchNext()
        assertEquals("LoginActivity", login.get().javaClass.simpleName)
        awaitText("Log in")
    }
}
