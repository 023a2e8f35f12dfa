/*
 * Walks the profile's phone change through its two verifications. The current number's code comes
 * first, and one wrong code must be refused. Then the code sent to the new number is entered, with
 * each code read from the backend's matching line.
 */
package screens

import android.widget.EditText
import login.awaitMain
import login.backendSaid
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*

/** From the launcher: Profile's phone change, the current then the new number verified by the code sent to it; a wrong code refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneChangeTest {
    @Test fun phoneChangedWithTheCodesSent() {
        val main = evaSignedIn()
        tapId(main.get(), R.id.bottom_nav_more)
        tap("Profile")
        tap("Change phone number")
        val phone = launchNext("PhoneNumberActivity").get()
        awaitText("Enter your new phone number")
        val number = phone.findViewById<EditText>(R.id.text_phone_number)
        awaitMain { number.text.isNotEmpty() } // the current number first
        number.setText("+420777999888")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() // the presenter takes the number
        tap("Continue")
        awaitText("We sent a code to +420777200200")
        // The number in the pattern makes sure this is the code sent to the current number, not to
        // the new one.
        val code = backendSaid(Regex("SMS to \\+420777200200: phone change code (\\d{6})"))
        val entry = phone.findViewById<EditText>(R.id.pinOtpEntryView)
        // The wrong code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        entry.setText(if (code == "000000") "111111" else "000000")
        tap("Confirm")
        awaitText("The code is not valid")
        entry.setText(code)
        tap("Confirm")
        awaitText("We sent a code to +420777999888")
        phone.findViewById<EditText>(R.id.pinOtpEntryView).setText(backendSaid(Regex("SMS to \\+420777999888: phone change code (\\d{6})")))
        tap("Confirm")
        awaitText("Your phone number has been changed.")
    }
}
