package screens

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*

/** From the launcher: More's FAQ, profile and settings, then logging out back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTest {
    @Test fun faqProfileAndLogout() {
        val main = evaSignedIn()
        tapId(main.get(), R.id.bottom_nav_more)
        tap("FAQ")
        awaitText("How do I change my phone number?")
        pressBack(main.get())
        main.get().findViewById<android.widget.Spinner>(R.id.txtChosenEmployer).setSelection(1) // Acme a.s.
        awaitText("Acme a.s.")
        tap("Profile")
        awaitText("AD2001") // the account name the profile service sends
        awaitText("+420 777 200 201") // Acme's number: the chosen employer kept
        pressBack(main.get())
        tap("Settings")
        awaitText("Balance notifications")
        pressBack(main.get())
        tap("Log out")
        launchNext("LoginActivity")
        awaitText("Log in")
    }
}
