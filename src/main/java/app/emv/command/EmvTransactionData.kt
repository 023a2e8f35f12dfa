/*
 * Holds EMV transaction fields as hex strings and joins them in a fixed order into one hex string.
 * padToLength fills that string's last partial block to a block boundary.
 */
package app.emv.command

class EmvTransactionData(
    private val authAmount: String,
    private val otherAmount: String,
    private val countryCode: String,
    private val tvr: String,
    private val currencyCode: String,
    private val trxDate: String,
    private val trxType: String,
    private val un: String,
    private val appInterProfile: String,
    private val cvr: String,
    private var atc: String,
) : EmvData() {

    override fun getAtc(): String = atc

    override fun padToLength(length: Int): String {
        var result = toString()
        val paddedLength = length * 2
        // Example: length 8 gives 16 hex chars per block; a 20-char result leaves modulo 4, so
        // "80" and five "00" are added, giving 32 chars. Modulo 0 adds nothing.
        val modulo = result.length % paddedLength
        require(modulo.rem(2) == 0) { "Data are HEX encoded array of bytes and cannot be of odd length." }
        if (modulo >= 2) {
            result += "80"
            for (i in 0 until (paddedLength - (modulo + 2)) step 2) {
                result += "00"
            }
        }
        return result
    }

    override fun toString(): String {
        // The field order fixes the byte layout, and the ATC sits between the profile and the CVR.
        return authAmount + otherAmount + countryCode + tvr + currencyCode + trxDate + trxType +
                un + appInterProfile + getAtc() + cvr
    }
}
