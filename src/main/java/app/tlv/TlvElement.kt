/*
 * Encodes one tag-length-value triple as the tag bytes, then a length field, then the value bytes.
 */
package app.tlv

import org.apache.commons.codec.binary.Hex

class TlvElement internal constructor(private var tag: Int, private var value: ByteArray?) {

    /**
     * Builds the length field. A null value or an empty value gives a single 0 byte. A size up to
     * 127 gives one byte, so 127 becomes 7F. A larger size gives 0x80 plus the byte count,
     * followed by the size in big-endian bytes: 200 becomes 81 C8 and 300 becomes 82 01 2C.
     */
    private fun encodeLength(): ByteArray {
        if (value == null) {
            return ByteArray(1)
        }
        var length = value!!.size
        var numBytes = 0
        // Counts the bytes needed to hold the size; a size of 0 needs 0 bytes.
        while (length != 0) {
            length = length shr 8
            ++numBytes
        }
        if (numBytes > 1 || value!!.size > 127) {
            val length_bytes = ByteArray(1 + numBytes)
            length_bytes[0] = (0x80 or numBytes).toByte()
            var l = value!!.size
            for (i in numBytes downTo 1) {
                length_bytes[i] = (l and 0xFF).toByte()
                l = l shr 8
            }
            return length_bytes
        }
        // The one-byte minimum covers size 0, which would otherwise give an empty array.
        val length_bytes = ByteArray(maxOf(numBytes, 1))
        length_bytes[0] = value!!.size.toByte()
        return length_bytes
    }

    fun encode(): ByteArray {
        // Tag 0x9F02 becomes the bytes 9F 02 and tag 5 becomes the single byte 05. A negative tag
        // gives eight hex digits and so four bytes.
        val tagHex = Integer.toHexString(tag).let { if (it.length % 2 != 0) "0$it" else it }
        // A leading zero is added when the tag has an odd number of hex digits.
        val tag = Hex.decodeHex(tagHex.toCharArray())

        val len = encodeLength()
        var data: ByteArray
        // A null value produces only the tag and the zero length byte.
        if (value != null) {
            data = ByteArray(tag.size + len.size + value!!.size)
            System.arraycopy(tag, 0, data, 0, tag.size)
            System.arraycopy(len, 0, data, tag.size, len.size)
            System.arraycopy(value, 0, data, tag.size + len.size, value!!.size)
        } else {
            data = ByteArray(tag.size + len.size)
            System.arraycopy(tag, 0, data, 0, tag.size)
            System.arraycopy(len, 0, data, tag.size, len.size)
        }
        return data
    }

}
