/*
 * Parses a raw command APDU byte array once, at construction, into its header bytes, optional body
 * and final byte as unsigned ints. The getters expose some of these fields, and toString prints
 * them all in hex.
 */
package app.emv.command

import crypto.and
import crypto.byteToHex
import crypto.bytesToHex

@OptIn(ExperimentalUnsignedTypes::class)
class EmvCommand(private val command: ByteArray) {

    private val cla: Int
    private val ins: Int
    private val p1: Int
    private val p2: Int
    private val lc: Int
    private val data: ByteArray?
    private val le: Int

    init {
        // Every header read needs at least five bytes, or the array index throws; masking with
        // 0xff turns signed bytes into 0..255.
        cla = command[0].and(0xff)
        ins = command[1].and(0xff)
        p1 = command[2].and(0xff)
        p2 = command[3].and(0xff)
        lc = command[4].and(0xff)
        // The body is the Lc bytes after the five-byte header, so Lc=3 copies indices 5 to 7; an
        // array shorter than Lc+5 makes copyOfRange throw.
        data = if (lc == 0) null else command.copyOfRange(5, lc + 5)
        // Le is always taken from the array's last byte.
        le = command.last().and(0xff)
    }

    fun getCla(): Int = cla

    fun getData(): ByteArray? = data

    fun getIns(): Int = ins

    fun getLc(): Int = lc

    fun getP1(): Int = p1

    override fun toString(): String {
        return "EmvCommand" + listOf(
            "CLA=${byteToHex(cla.toByte())}",
            "INS=${byteToHex(ins.toByte())}",
            "P1=${byteToHex(p1.toByte())}",
            "P2=${byteToHex(p2.toByte())}",
            "Lc=${byteToHex(lc.toByte())}",
            "Data=${data?.bytesToHex()}",
            "Le=${byteToHex(le.toByte())}",
            "command=${command.bytesToHex()}",
        ).joinToString(", ", "{", "}")
    }

}
