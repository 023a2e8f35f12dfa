package login

import android.graphics.Rect
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R
import ui.*

/** Jobs 3 and 4 from the launcher: a Sodexo Connect account created on the page, and pairing by a code or by the card number; a missing phone added. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingTest {
    @Before fun noBiometrics() = biometrics(false)

    private fun ActivityController<*>.type(id: Int, text: String) = get().findViewById<EditText>(id).setText(text)

    /** The password form of the Sodexo account, then its "Log in". */
    private fun ActivityController<*>.passwordLogin(user: String, password: String) {
        awaitText("Sodexo account")
        type(R.id.textEmail, user)
        type(R.id.textPassword, password)
        press("Log in")
    }

    /** "Your account is connected." and its button lead to MainActivity. */
    private fun completes(): ActivityController<*> {
        press("Continue")
        return launchNext("MainActivity")
    }

    /** Connect login on the page with an account no app user has yet, then "Connect account" and the password form. */
    private fun connectFirst(email: String, connectPassword: String, user: String, password: String) =
        launchApp().apply {
            tap("Log in")
            newIntent(signInOnThePage(email, connectPassword))
            press("Connect account")
            passwordLogin(user, password)
        }

    @Test fun createsAConnectAccountOnThePage() {
        val login = launchApp()
        tap("Connect an existing account")
        login.passwordLogin("tomas.kral", "Heslo654")
        press("Create Sodexo Connect account")
        login.newIntent(signInOnThePage("tomas.kral@example.net", "Nove-heslo1", "+420 777 500 500"))
        awaitText("Your account is connected.")
        completes()
    }

    /** Then marie, who has no accounts, opens card registration from the Pay tab: no card to choose, and it stops loading. */
    @Test fun pairsWithACodeSentToTheChosenNumber() {
        phoneWithNfc()
        val login = connectFirst("marie.cerna@example.com", "Connect321", "marie.cerna", "Heslo321")
        awaitText("Choose a phone number")
        assertTrue(shownTexts().containsAll(listOf("+420 777 400 400", "+420 777 400 499")))
        (findText("+420 777 400 499")!!.parent as android.view.View).performClick()
        press("Continue")
        awaitText("Enter the code we sent to +420 777 400 499.")
        login.type(R.id.pinOtpEntryView, backendSaid(Regex("""SMS to \+420777400499: phone change code (\d+)""")))
        press("Confirm")
        awaitText("Your account is connected.")
        val main = completes()
        tapId(main.get(), R.id.bottom_nav_pay_with_mobile)
        launchNext("RegistrationActivity")
        val list = generateSequence(findText("Choose the card to pay with")) { it.parent as? android.view.View }.filterIsInstance<LoadingView>().first()
        awaitMain { list.state == LoadingView.State.NORMAL }
    }

    /** Pairing by the card number, then MainActivity's missing-phone prompt: the number added with the card number and the code sent to it. */
    @Test fun pairsWithTheCardNumberThenAddsTheMissingPhone() {
        val login = connectFirst("petr.svoboda@example.com", "Connect789", "petr.svoboda", "Heslo789")
        awaitText("Card number")
        login.type(R.id.text_pan, "6279590000001234")
        press("Continue")
        awaitText("The card number does not match your account.")
        login.type(R.id.text_pan, "6279590000005678")
        press("Continue")
        awaitText("Your account is connected.")
        completes()
        awaitText("95.00")
        assertTrue("the account row is drawn", findText("95.00")!!.getGlobalVisibleRect(Rect()))
        val phone = launchNext("PhoneNumberActivity")
        press("Add phone number")
        phone.type(R.id.text_phone_number, "+420777300301")
        phone.type(R.id.text_pan, "6279590000005678")
        press("Continue")
        awaitMain { phone.get().findViewById<EditText>(R.id.pinOtpEntryView) != null }
        phone.type(R.id.pinOtpEntryView, backendSaid(Regex("""SMS to \+420777300301: phone change code (\d{6})""")))
        press("Confirm")
        awaitText("Your phone number has been changed.")
        tapId(phone.get(), R.id.button_to_the_profile)
        assertTrue(phone.get().isFinishing)
    }
}
