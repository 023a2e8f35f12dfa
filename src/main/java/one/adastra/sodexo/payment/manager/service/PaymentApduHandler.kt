/*
 * Each command is answered on its own: process checks the length, dispatches on the instruction
 * EmvCommand reports, and every answer is a hex string of nested TLVs from TlvBuilder plus a
 * status word, turned into bytes inside a PaymentStep with the PaymentResponseCode of the step and
 * a ResponseAction. The handler keeps no record of earlier commands, so the SELECT, GET PROCESSING
 * OPTIONS, READ RECORD, GENERATE AC order is left to the reader. Only GENERATE AC touches keys,
 * deriving the AES key by ECDH on each call, and a successful GENERATE AC is the only answer that
 * asks for a vibration.
 */
package one.adastra.sodexo.payment.manager.service

import android.util.Base64
import app.emv.command.EmvCommand
import app.emv.command.EmvTransactionData
import app.emv.command.TlvBuilder
import app.payment.cards.PaymentToken
import app.payment3.PaymentCardEntity
import crypto.bytesToHex
import crypto.hexToBytes
import crypto.stringToHexString
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.time.format.DateTimeFormatter
import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec
import payment.crypto.CryptogramCalculator
import payment.crypto.PaymentStep

/**
 * Answers a contactless reader's commands with one card and one of its tokens: SELECT of the
 * payment environment (PPSE) and of the card's application, GET PROCESSING OPTIONS, READ RECORD
 * (the token as track 2 data) and GENERATE AC (the application cryptogram of the transaction).
 */
class PaymentApduHandler(private val card: PaymentCardEntity, private val token: PaymentToken) {

    /**
     * Null when the card type has no entry in aidByScheme; the TLVs then carry an empty AID value.
     */
    private val aid = aidByScheme[card.type]
    /**
     * The card type's text as hex digits, the form every TLV value takes here.
     */
    private val label = card.type.stringToHexString()

    fun process(commandApdu: ByteArray): PaymentStep {
        // Anything under 5 bytes is refused with wrong length before EmvCommand parses it.
        if (commandApdu.size < 5) return answer(SW_WRONG_LENGTH, PaymentResponseCode.NOT_SUPPORTED)
        val command = EmvCommand(commandApdu)
        return when (command.getIns()) {
            INS_SELECT -> select(command.getData()?.bytesToHex())
            // The processing options are fixed: the AIP and AFL constants, whatever data the
            // reader sent.
            INS_GET_PROCESSING_OPTIONS -> answer(
                tlv("77", tlv("82", AIP) + tlv("94", AFL)) + SW_OK,
                PaymentResponseCode.PROCESSING_OPTIONS_SENT
            )
            // Every READ RECORD gets this one record, whatever record number is asked: the token
            // as track 2, its expiry as yyMMdd and the CDOL1 list that sets out the data
            // generateAc later splits.
            INS_READ_RECORD -> answer(
                tlv("70", tlv("57", track2()) + tlv("5F24", token.expiryDate.format(EXPIRY_FORMAT)) + tlv("8C", CDOL1)) + SW_OK,
                PaymentResponseCode.RECORD_SENT
            )
            // Missing data becomes an empty string, which generateAc turns away as too short.
            INS_GENERATE_AC -> generateAc(command.getData()?.bytesToHex().orEmpty())
            else -> answer(SW_INS_NOT_SUPPORTED, PaymentResponseCode.NOT_SUPPORTED)
        }
    }

    /**
     * Checked in order, the PPSE name first and then aid; a name equal to neither gets not found.
     */
    private fun select(name: String?) = when (name) {
        PPSE -> answer(
            tlv("6F", tlv("84", PPSE) + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid.orEmpty()) + tlv("50", label) + tlv("87", "01"))))) + SW_OK,
            PaymentResponseCode.PPSE_SELECTED
        )
        aid -> answer(
            tlv("6F", tlv("84", aid.orEmpty()) + tlv("A5", tlv("50", label))) + SW_OK,
            PaymentResponseCode.APPLICATION_SELECTED
        )
        else -> answer(SW_NOT_FOUND, PaymentResponseCode.NOT_FOUND)
    }

    /**
     * The data of GENERATE AC follow CDOL1: amount, other amount, country, TVR, currency, date,
     * transaction type and unpredictable number.
     */
    private fun generateAc(data: String): PaymentStep {
        // CDOL1_DATA_LENGTH is 58 hex digits; shorter data is refused, and digits past the 58th
        // are ignored.
        if (data.length < CDOL1_DATA_LENGTH) return answer(SW_WRONG_LENGTH, PaymentResponseCode.NOT_SUPPORTED)
        // runningFold turns the byte lengths into hex offsets 0, 12, 24, 28, 38, 42, 48, 50, 58,
        // and zipWithNext cuts data between neighbouring offsets, so fields holds exactly eight
        // parts in CDOL1_FIELD_LENGTHS order.
        val fields = CDOL1_FIELD_LENGTHS.runningFold(0) { offset, length -> offset + length * 2 }
            .zipWithNext { start, end -> data.substring(start, end) }
        // The eight parts go in the order they were cut, followed by the fixed AIP, CVR and ATC.
        val transactionData = EmvTransactionData(
            fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7],
            AIP, CVR, ATC
        )
        // When no key can be derived the reader gets conditions not satisfied instead of a
        // cryptogram.
        val key = deriveKey(token.publicKey, card.eccPrivateKey)
            ?: return answer(SW_CONDITIONS_NOT_SATISFIED, PaymentResponseCode.NOT_SUPPORTED)
        // deriveKey's hex is turned back into bytes for the AES key.
        val cryptogram = CryptogramCalculator.computeRequestCryptogram(
            token.paymentToken, PAN_SEQUENCE_NUMBER, SecretKeySpec(key.hexToBytes(), "AES"), transactionData
        )
        // Carries the ARQC and ATC constants, the cryptogram as hex and the CVR, and is the one
        // answer that vibrates.
        return PaymentStep(
            (tlv("77", tlv("9F27", ARQC) + tlv("9F36", ATC) + tlv("9F26", cryptogram.bytesToHex()) + tlv("9F10", CVR)) + SW_OK).hexToBytes(),
            PaymentResponseCode.CRYPTOGRAM_SENT,
            ResponseAction.Vibrate
        )
    }

    /**
     * Track 2 as hex digits: the token, a D nibble as separator, the expiry's two-digit year and
     * month, then the fixed digits as they stand.
     */
    private fun track2(): String = StringBuilder().apply {
        append(token.paymentToken)
        append("D")
        append(buildExpiryParts(token).let { it.first + it.second })
        append("605")
        append("0000000000000")
    }.toString()

    private fun tlv(tag: String, value: String) = TlvBuilder(tag, value).toString()

    /**
     * Every answer except a successful GENERATE AC goes through here, with no device action.
     */
    private fun answer(response: String, state: PaymentResponseCode) =
        PaymentStep(response.hexToBytes(), state, ResponseAction.None)

    companion object {
        private const val INS_SELECT = 0xA4
        private const val INS_GET_PROCESSING_OPTIONS = 0xA8
        private const val INS_READ_RECORD = 0xB2
        private const val INS_GENERATE_AC = 0xAE

        private const val SW_OK = "9000"
        private const val SW_WRONG_LENGTH = "6700"
        private const val SW_CONDITIONS_NOT_SATISFIED = "6985"
        private const val SW_NOT_FOUND = "6A82"
        private const val SW_INS_NOT_SUPPORTED = "6D00"

        /** "2PAY.SYS.DDF01" */
        private const val PPSE = "325041592E5359532E4444463031"
        private const val AIP = "1980"
        /** SFI 1, record 1 */
        private const val AFL = "08010100"
        private const val CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F3704"
        // Byte lengths of the eight fields generateAc reads, in order; they have to agree with
        // CDOL1 and with the order of the EmvTransactionData arguments.
        private val CDOL1_FIELD_LENGTHS = listOf(6, 6, 2, 5, 2, 3, 1, 4)
        private val CDOL1_DATA_LENGTH = CDOL1_FIELD_LENGTHS.sum() * 2
        private const val CVR = "03A00000"
        /** Each token pays once, so its counter is always the first one. */
        private const val ATC = "0001"
        private const val ARQC = "80"
        private const val PAN_SEQUENCE_NUMBER = "01"
        private val EXPIRY_FORMAT = DateTimeFormatter.ofPattern("yyMMdd")

        /** The application id of each card type (the account type code). */
        val aidByScheme: Map<String, String> = mapOf(
            "GPC" to "F05344580001",
            "FPC" to "F05344580002",
            "CAF" to "F05344580003"
        )

        /** The token's expiry as year and month, two digits each. */
        fun buildExpiryParts(token: PaymentToken): Pair<String, String> =
            Pair(
                token.expiryDate.format(DateTimeFormatter.ofPattern("yy")),
                token.expiryDate.format(DateTimeFormatter.ofPattern("MM"))
            )

        /**
         * The AES key (hex) a token's cryptograms are made with: the ECDH secret of the token's
         * public key and the card's private key, both Base64; null when either key is unusable.
         */
        fun deriveKey(publicKey: String, privateKey: String): String? = try {
            val keyFactory = KeyFactory.getInstance("EC")
            val public = keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            val private = keyFactory.generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)))
            // copyOf cuts or zero-pads the shared secret to 16 bytes, an AES-128 key, which is
            // then hex-encoded.
            KeyAgreement.getInstance("ECDH")
                .apply {
                    init(private)
                    doPhase(public, true)
                }
                .generateSecret()
                .copyOf(16)
                .bytesToHex()
        } catch (e: GeneralSecurityException) {
            // Invalid key specs and failed key agreement end in null.
            null
        } catch (e: IllegalArgumentException) {
            // Base64.decode rejects malformed input with this exception, which also ends in null.
            null
        }
    }
}
