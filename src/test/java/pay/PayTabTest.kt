/*
 * Checks the pay tab on a phone set up for NFC. Two cards are registered through the registration
 * screen, the first after one refused code. The QR shown is decoded and its token checked.
 * Commands are then fed straight to the payment service, and its broadcast answers are read. Last
 * come a blocked card's message and a card's removal. register drives one registration and hands
 * its result back to the main activity; reader sends hex commands one at a time and waits for an
 * answer to each.
 */
package pay

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import login.awaitMain
import login.backendSaid
import one.adastra.sodexo.payment.manager.service.SodexoPaymentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*

/** Jobs 10, 11, 12 from the launcher: cards registered with the SMS code, the Pay tab, a QR code, an NFC payment, removal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayTabTest {
    // It waits for the next RegistrationActivity, so a registration must be about to start; card
    // is the row text to tap, and cardId is the card number the matched backend line must carry.
    private fun register(main: Activity, card: String, cardId: String, wrongCodeFirst: Boolean = false) {
        val registration = launchNext("RegistrationActivity")
        assertEquals("Register a card", (registration.get() as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
        tap(card)
        tap("Continue")
        // The regex's one group is the six-digit code; cardId in the pattern keeps one card's code
        // from being taken for another's.
        val code = backendSaid(Regex("card registration code (\\d{6}) \\(card $cardId"))
        fun confirm(code: String) {
            // The entry field may not exist until the screen reaches its code step, so each
            // attempt waits for it.
            awaitMain { registration.get().findViewById<EditText>(R.id.pinOtpEntryView) != null }
            registration.get().findViewById<EditText>(R.id.pinOtpEntryView).setText(code)
            tap("Confirm")
        }
        if (wrongCodeFirst) {
            // The wrong code always differs from the real one: 000000 is sent, or 111111 when the
            // real code is 000000.
            confirm(if (code == "000000") "111111" else "000000")
            awaitText("The code is not valid.")
        }
        confirm(code)
        awaitMain { registration.get().isFinishing }
        // RESULT_OK is delivered to the main activity as the finished registration's answer, since
        // Robolectric hands back no result on its own.
        shadowOf(main).receiveResult(registration.get().intent, Activity.RESULT_OK, null)
    }

    /** The NFC reader's part: APDUs to the payment service, its answers as the app reports them. */
    private fun reader(vararg apdus: String): List<String> {
        val answers = mutableListOf<String>()
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val event = intent.getParcelableExtra<SodexoPaymentService.ServiceEvent>("response")
                // Only Sending events are kept, as their toString and in arrival order; other
                // events on the action are ignored.
                if (event is SodexoPaymentService.ServiceEvent.Sending) answers += event.toString()
            }
        }, IntentFilter("one.adastra.sodexo.payment.service.action"))
        val service = Robolectric.buildService(SodexoPaymentService::class.java).create().get()
        apdus.forEach { apdu ->
            val before = answers.size
            // Each command is read as hex pairs: "A4" gives 164 through toInt(16), and toByte
            // wraps that to -92.
            service.processCommandApdu(apdu.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), null)
            // The answer comes through the broadcast, so the next command waits until at least one
            // new answer has arrived.
            awaitMain { answers.size > before }
        }
        return answers
    }

    @Test fun registersCardsShowsQrPaysAndRemovesOne() {
        phoneWithNfc()
        val main = signInToMain()
        awaitText("Gastro Pass")
        tapId(main.get(), R.id.bottom_nav_pay_with_mobile)
        register(main.get(), "Gastro card Gastro Pass CARD", "0000000005000003", wrongCodeFirst = true)
        awaitText("The phone is ready to pay")
        tap("Register another card")
        register(main.get(), "Flexi card Flexi Pass CARD", "0000000005000004")
        // Waiting for the second card's digits ensures the list has refreshed before both cards
        // are checked.
        awaitText("•••• 4567")
        assertTrue(shownTexts().containsAll(listOf("•••• 3456", "Remove the card", "Pay with a QR code")))

        tap("Pay with a QR code")
        val qr = main.get().findViewById<ImageView>(R.id.image_qr)
        awaitMain { qr.drawable is BitmapDrawable }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row after row, with the bitmap's width as stride, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells the reader the image holds only the code, so it does not search for
        // it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // the QR's track 2 (tag 57) holds a payment token the token backend issued and the app stored (9 and 15 digits)
        val qrHex = java.util.Base64.getDecoder().decode(text).joinToString("") { "%02X".format(it) }
        // The hex string is the failure message, so a mismatch shows the whole decoded payload.
        assertTrue(qrHex, Regex("5713(9\\d{15})D").containsMatchIn(qrHex))
        picture(main.get(), "pay-qr")

        val answers = reader("00A404000E325041592E5359532E444446303100",
            "80AE80001D" + "000000001000" + "000000000000" + "0203" + "0000000000" + "0203" + "251218" + "00" + "12345678" + "00")
        assertTrue(answers.first(), answers.first().contains("PPSE_SELECTED"))
        // Sixteen hex digits, eight bytes, must follow 9F2608, and the answer must end in 9000.
        assertTrue(answers.last(), Regex("CRYPTOGRAM_SENT, response=77.*9F2608[0-9A-F]{16}.*9000\\)").containsMatchIn(answers.last()))

        pressBack(main.get())
        // the card gets blocked on the card screen (its repository call); the tab's status refresh shows it
        assertTrue(pj.LoginPresenter(pj.LoginReason.LOGIN).accountRepository.activateAccount(5000003L).blockingFirst().isSuccessful)
        tap("Pay with a QR code")
        awaitText("The card is temporarily blocked. Tap to unblock it.")
        pressBack(main.get())
        tap("Remove the card")
        tap("Remove")
        // One wait covers the removal and the status refresh: the removed card's digits must be
        // gone while the other card and the ready message remain.
        awaitMain { shownTexts().let { "•••• 3456" !in it && it.containsAll(listOf("•••• 4567", "The phone is ready to pay")) } }
    }
}
