/*
 * Exercises the payment command handler directly, without an activity. A card and a token built
 * from fresh key pairs feed one handler, hex commands go in, and each step's payload and state are
 * checked. A second test feeds the request and response cryptogram functions the same key, token
 * and data, and expects the same bytes.
 */
package pay

import app.converter.UserIdentifier
import app.payment.cards.PaymentToken
import app.payment3.PaymentCardEntity
import crypto.KeyPairFactory
import crypto.bytesToHex
import java.security.Key
import java.time.LocalDateTime
import java.util.Base64
import javax.crypto.spec.SecretKeySpec
import app.emv.command.EmvTransactionData
import payment.crypto.CryptogramCalculator
import one.adastra.sodexo.payment.manager.service.PaymentApduHandler
import one.adastra.sodexo.payment.manager.service.PaymentResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentApduHandlerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets new key pairs; the entities take
     * the keys as Base64 of their encoded form.
     */
    private val cardKeys = KeyPairFactory.create()
    private val tokenKeys = KeyPairFactory.create()
    private fun base64(key: Key) = Base64.getEncoder().encodeToString(key.encoded)

    private val card = PaymentCardEntity(
        "0000000000001234", "5412345678901234", 1L, "GPC", base64(cardKeys.public), base64(cardKeys.private),
        "12", "27", true, "1234", "Company", UserIdentifier("ad"), "CRD_ACT"
    )
    private val token = PaymentToken(
        1L, "5412345678901234", "01", LocalDateTime.now(), LocalDateTime.of(2027, 12, 31, 0, 0),
        LocalDateTime.now(), "ACTIVE", base64(tokenKeys.public)
    )
    private val handler = PaymentApduHandler(card, token)

    /**
     * Hex pairs become bytes, so "A4" becomes 164 and wraps to -92; the step returned carries the
     * payload and the state.
     */
    private fun answer(apdu: String) = handler.process(apdu.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    @Test fun selectOfThePaymentEnvironmentOffersTheCardsApplication() {
        val step = answer("00A404000E325041592E5359532E444446303100")
        assertTrue(step.payload!!.bytesToHex().contains("4F06F05344580001"))
        assertTrue(step.payload!!.bytesToHex().endsWith("9000"))
        assertEquals(PaymentResponseCode.PPSE_SELECTED, step.state)
        // A command the handler does not serve gets only a two-byte status and no data.
        assertEquals("6A82", answer("00A4040006F0534458000200").payload!!.bytesToHex())
        assertEquals("6D00", answer("00CA9F1700").payload!!.bytesToHex())
    }

    /** GENERATE AC's cryptogram is the AES CMAC of the transaction data, as the QR code's is. */
    @Test fun requestCryptogramIsTheCmacOfTheTransactionData() {
        // The key bytes run 0x00 to 0x0F, one per index, so both functions get the same 128-bit
        // AES key.
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val data = EmvTransactionData("000000001250", "000000000000", "0203", "0000000000", "0203", "261219", "00",
            "1A2B3C4D", "1980", "03A00000", "0001")
        assertEquals(CryptogramCalculator.computeResponseCryptogram(token.paymentToken, "01", key, data).bytesToHex(),
            CryptogramCalculator.computeRequestCryptogram(token.paymentToken, "01", key, data).bytesToHex())
    }
}
