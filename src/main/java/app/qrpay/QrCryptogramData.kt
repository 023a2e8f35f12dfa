/*
 * Holds the card fields for the QR cryptogram; toString joins the four constructor fields without
 * separators, writing a null ID or label as "null".
 */
package app.qrpay

import app.emv.command.EmvData

data class QrCryptogramData(
    val applicationId: String?,
    val applicationLabel: String?,
    val track2: String,
    val panLast4: String
) : EmvData() {
    private var applicationVersion = "";

    override fun getAtc(): String {
        return panLast4;
    }

    override fun toString(): String {
        return "$applicationId$applicationLabel$track2$panLast4"
    }

}
