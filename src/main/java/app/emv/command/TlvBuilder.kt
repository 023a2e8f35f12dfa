/*
 * Builds a hex TLV string from a tag and a value that can be added to over time. The length is
 * computed only when toString runs.
 */
package app.emv.command

import crypto.intToHexByte
import crypto.padEnd

internal class TlvBuilder(
    private val tag: String,
    private val value: String? = null
) {
    private val buffer: StringBuilder = value?.let { StringBuilder(value) } ?: StringBuilder()
    private var encodedLength: String? = null

    fun append(value: String) {
        buffer.append(value)
    }

    override fun toString(): String {
        // Rounds an odd hex length up to whole bytes and hands it to padEnd with 'F'.
        val described = buffer.length.let {
            if (it % 2 == 1) it + 1 else it
        }.let {
            padEnd(buffer.toString(), it, 'F')
        }
        val length = described.length / 2
        // Byte counts above 0x7f get an "81" prefix, so 200 bytes give "81" followed by
        // intToHexByte(200).
        encodedLength = if (length > 0x7f) {
            "81"
        } else {
            ""
        } + intToHexByte(length)
        return tag + encodedLength + described
    }
}
