/*
 * Collects tag-length-value elements in insertion order and joins their encodings into one byte
 * array. Elements can come from hex strings, raw bytes or ready-made TlvElement objects. Build
 * retries the encoding with ever larger buffers.
 */
package app.tlv

import org.apache.commons.codec.binary.Hex
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.util.Vector

class TlvBuilder {
    private val elements = Vector<Any?>()
    private var tag = -1

    /**
     * Writing past the fixed buffer throws BufferOverflowException, which build catches to retry.
     */
    private fun encodeWithSize(size: Int): ByteArray {
        val out = ByteBuffer.allocate(size)
        for (i in 0 until elements.size) {
            val element = elements.elementAt(i) as TlvElement?
            out.put(element!!.encode())
        }

        // The position equals the number of bytes written, so copying after flip drops the unused
        // capacity.
        val length = out.position()
        val data = ByteArray(length)
        out.flip()
        out[data]
        return data
    }

    fun addString(tag: Int, characterString: String?) {

        val string = characterString?.toCharArray()
        // Commons Codec decodeHex throws DecoderException for an odd number of characters or for
        // non-hex characters.
        val data = Hex.decodeHex(string)
        this.add(TlvElement(tag, data))
    }

    fun addBytes(tag: Int, bytes: ByteArray?) {
        this.add(TlvElement(tag, bytes))
    }

    fun add(element: TlvElement?) {
        elements.add(element)
    }

    fun build(): ByteArray {
        // The buffer sizes tried are 400, 800, 1600, 3200, 6400 and 12800 bytes. Any output longer
        // than 12800 bytes rethrows the overflow.
        var size = 100 * 4
        var attempt = 1
        // Doubles the buffer until the encoding fits, giving up after six attempts.
        while (true) {
            try {
                return encodeWithSize(size)
            } catch (ex: BufferOverflowException) {
                if (++attempt > 6) {
                    throw ex
                }
                size *= 2
            }
        }
    }
}
