/*
 * Turns the default stored payment card and its fetched token into one Base64 QR string. The
 * card's id drives the token lookup. A key derived from the token's public key and the card's
 * private key then signs a cryptogram over the token payload, and the result is packed as QR
 * bytes.
 */
package app.payment4

import android.util.Base64
import app.payment.cards.PaymentToken
import app.payment.cards.TokenManager
import app.payment2.PaymentCardRepository
import app.payment3.PaymentCardEntity
import app.qrpay.QrCryptogramBuilder
import app.qrpay.QrCryptogramData
import crypto.hexToBytes
import crypto.stringToHexString
import io.reactivex.Single
import javax.crypto.spec.SecretKeySpec
import one.adastra.sodexo.payment.manager.service.PaymentApduHandler
import payment.crypto.CryptogramCalculator

class CardTokenRepository(
    private val tokenManager: TokenManager,
    private val paymentDatabase: PaymentCardRepository
) {

    /**
     * RxJava routes exceptions thrown inside flatMap and map to onError, so a failure in the
     * lookup, the fetch or the encryption fails the Single.
     */
    fun fetchEncryptedCards(): Single<String> =
            paymentDatabase.observeDefaultCard()
                    .flatMap { card ->
                        tokenManager.fetchCard(card.cardId)
                                .map { token ->
                                    encryptCardData(card, token)
                                }
                    }

    /**
     * Joins the token, the letter D, both expiry parts and fixed literal digits.
     */
    private fun buildPayload(pain: PaymentToken) = StringBuilder().apply {
        append(pain.paymentToken)
        append("D")
        append(PaymentApduHandler.buildExpiryParts(pain).let { it.first + it.second })
        append("605")
        append("0000000000000")

        // pad to an even number of characters
        if (length % 2 != 0) {
            // For example, a 37-character string becomes 38.
            append("F")
        }
    }.toString()

    private fun encryptCardData(card: PaymentCardEntity, pain: PaymentToken): String {
        val cardTypeHex = card.type.stringToHexString()
        val aid = PaymentApduHandler.aidByScheme[card.type]
        val panHash = card.panHash
        val payload = buildPayload(pain)
        val data = QrCryptogramData(aid, cardTypeHex, payload, panHash)
        // If deriveKey returns null, the key is null and SecretKeySpec throws
        // IllegalArgumentException.
        val key = PaymentApduHandler.deriveKey(pain.publicKey, card.eccPrivateKey)?.hexToBytes()
        val secretKey = SecretKeySpec(key, "AES")
        // compute cryptogram
        val atc = "01"
        // Because atc is fixed at 01, the cryptogram varies only with the token, key and data.
        val encryptedCryptogram = CryptogramCalculator.computeResponseCryptogram(pain.paymentToken, atc, secretKey, data)
        val qrcData = QrCryptogramBuilder.buildPayload(data, "0100", encryptedCryptogram, null)
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(qrcData, Base64.NO_WRAP)
    }

    companion object
}
