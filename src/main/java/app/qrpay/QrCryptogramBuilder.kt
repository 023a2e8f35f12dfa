/*
 * Builds a QR payment payload as nested TLV records, led by a payload format indicator. An
 * application template holds the ID and label. A common data template holds track 2 plus an inner
 * template with the version, the last four PAN digits and the cryptogram. An optional template
 * holds the amount limit. Inner builders are built first and embedded as bytes in their parents,
 * so the order of the add calls is the output order.
 */
package app.qrpay

import encoding.EncodingConstants
import app.tlv.TlvBuilder

object QrCryptogramBuilder {
    fun buildPayload(qrCryptogramData: QrCryptogramData, applicationVersion: String?,
                     cryptogram: ByteArray?, transactionAmountLimit: Long?): ByteArray {

        val rApplicationTemplate = TlvBuilder().apply {
            addString(TlvTag.APPLICATION_ID.tag, qrCryptogramData.applicationId)
            addString(TlvTag.APPLICATION_LABEL.tag, qrCryptogramData.applicationLabel)
        }

        val rCco = TlvBuilder().apply {
            addString(TlvTag.APPLICATION_VERSION.tag, applicationVersion)
            addString(TlvTag.LAST_4_OF_PAN.tag, qrCryptogramData.panLast4)
            addBytes(TlvTag.CRYPTOGRAM.tag, cryptogram)
        }

        val rCommonDataTemplate = TlvBuilder().apply {
            addString(TlvTag.TOKEN_TRACK_2.tag, qrCryptogramData.track2)
            addBytes(TlvTag.COMMON_DATA_TRANSPARENT_TEMPLATE.tag, rCco.build())
        }

        val rDnSpecificTemplate: TlvBuilder? = transactionAmountLimit?.let { amount ->
            TlvBuilder().apply {
                val aLength = amount.toString().length
                // Pads an odd digit count with F to reach an even length, e.g. 12345 becomes
                // 12345F while 1200 stays as is.
                val aLimit = "$amount${if (aLength % 2 != 0) "F" else ""}"
                addString(TlvTag.TRANSACTION_AMOUNT_LIMIT.tag, aLimit)
            }
        }

        val rFullPayload = TlvBuilder().apply {
            addBytes(TlvTag.PAYLOAD_FORMAT_INDICATOR.tag, "CPV01".toByteArray(EncodingConstants.CHARSET))
            addBytes(TlvTag.APPLICATION_TEMPLATE.tag, rApplicationTemplate.build())
            addBytes(TlvTag.COMMON_DATA_TEMPLATE.tag, rCommonDataTemplate.build())
            // The limit template is written only when transactionAmountLimit is non-null.
            rDnSpecificTemplate?.let {
                addBytes(TlvTag.DN_SPECIFIC_TEMPLATE.tag, rDnSpecificTemplate.build())
            }
        }
        return rFullPayload.build()
    }
}
