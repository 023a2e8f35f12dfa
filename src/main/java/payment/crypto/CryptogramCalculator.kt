/*
 * Computes 8-byte cryptograms from a PAN, a PAN sequence number, a key imk and EMV transaction
 * data. Both public methods first derive a card key from the PAN and then a session key from the
 * transaction's ATC. They then run a chained AES pass over the padded data, changing the last
 * block with one of two values built by encrypting a zero block. The first 8 bytes of the final
 * block are returned.
 */
package payment.crypto

import app.emv.command.EmvData
import crypto.bytesToHex
import crypto.encryptAesEcb
import crypto.hexToBytes
import crypto.padToBlockSize
import crypto.toAesKey
import crypto.xor
import crypto.xorOrNull
import javax.crypto.SecretKey
import util.ByteUtils

object CryptogramCalculator {

    /**
     * Encrypts two blocks that differ only in the byte after the ATC and joins the ciphertexts
     * into one AES key. Each block is the ATC plus 14 bytes, so a 2-byte ATC fills exactly 16
     * bytes.
     */
    private fun deriveSessionKey(atc: ByteArray, secret: SecretKey): SecretKey {
        val emptyIv = ByteArray(13)
        val derivationParameter1 = ByteUtils.concatInto(atc, byteArrayOf((-16).toByte()), emptyIv)
        val derivationParameter2 = ByteUtils.concatInto(atc, byteArrayOf(15.toByte()), emptyIv)
        val t1 = encryptAesEcb(secret, derivationParameter1)
        val t2 = encryptAesEcb(secret, derivationParameter2)
        return ByteUtils.concat(t1, t2).toAesKey()
    }

    private fun deriveMasterKey(pan: String, panSeqNumber: String, secret: SecretKey): SecretKey {
        val iv = ByteArray(16)
        ByteUtils.setAll(iv, (-1).toByte())
        var pan = pan
        // An odd-length PAN gets a leading zero so the hex text parses to whole bytes, e.g. "123"
        // becomes "0123".
        if (pan.length % 2 == 1) pan = "0$pan"
        val panData =
            padToBlockSize((iv.size), (pan + panSeqNumber).hexToBytes(), 0)

        val t1 = encryptAesEcb(secret, panData)
        // XOR with the all-0xFF block flips every bit of panData, so the second half of the key
        // comes from its complement. A null from xorOrNull throws here.
        val t2 = encryptAesEcb(secret, xorOrNull(panData, iv)!!)

        return ByteUtils.concat(t1, t2).toAesKey()
    }

    /**
     * Shifts the array left by bits as one big-endian number. Each byte takes the byte offset
     * places later, shifted by bits % 8, plus the top bits of the byte after that, and positions
     * past the end become zero. For bits = 1, {0x01, 0x80} becomes {0x03, 0x00}. The top bit of
     * byte 0 is lost, so callers test it beforehand.
     */
    private fun shiftBitsLeft(num: ByteArray, bits: Int): ByteArray {
        val againstMask = ((1.shl(bits % 8)) - 1).toByte()
        val offset = bits / 8
        val tmp = num.clone()

        for (i in tmp.indices) {
            val offsetIndex = i + offset
            if (offsetIndex >= tmp.size) {
                tmp[i] = 0.toByte()
            } else {
                tmp[i] = (tmp[offsetIndex].toInt().shl(bits % 8)).toByte()
                if (offsetIndex + 1 < tmp.size) {
                    tmp[i] = (tmp[i].toInt() or
                            ((tmp[offsetIndex + 1].toInt().ushr(8 - bits % 8))
                                .and(againstMask.toInt()))).toByte()
                }
            }
        }

        return tmp
    }

    fun computeRequestCryptogram(
        pan: String,
        panSeqNumber: String,
        imk: SecretKey,
        transactionData: EmvData
    ): ByteArray {
        val KEMAC = deriveMasterKey(pan, panSeqNumber, imk)
        val KSES = deriveSessionKey(transactionData.getAtc().hexToBytes(), KEMAC)

        val fixedLength = 16
        val transactionDataPad = (transactionData.padToLength(fixedLength))
        // The padded hex is cut into 32-character pieces of 16 bytes each. An empty string leaves
        // no blocks, and the last-block index below then throws.
        val blocks = transactionDataPad.chunked(fixedLength * 2).toMutableList()

        // compute T1 and T2
        val constant = ByteArray(16)
        constant[15] = (-121).toByte()
        val T1 = encryptAesEcb(KSES, ByteArray(16))

        val leftShiftedT1 = shiftBitsLeft(T1, 1)

        //based on the highest bit of T1
        val T2 = if (T1[0].toInt().and(0x80) == 0) leftShiftedT1 else leftShiftedT1.xor(constant)
        var T3 = shiftBitsLeft(T2, 1)
        T3 = if (T2[0].toInt().and(0x80) == 0) T3 else T3.xor(constant)

        // Xor last block.
        val lastBlockBytes = blocks[blocks.size - 1].hexToBytes()
        // If padToLength returned the text unchanged, T2 is mixed into the last block; if it added
        // anything, T3 is used instead.
        val modLastBlockX = if (transactionDataPad == transactionData.toString())
            lastBlockBytes.xor(T2)
        else
            lastBlockBytes.xor(T3)
        blocks[blocks.size - 1] = modLastBlockX.bytesToHex()

        // Each block is XORed with the previous ciphertext, starting from a zero block, before it
        // is encrypted, so the result depends on every block in order.
        var cipherBlock = ByteArray(16)
        for (block in blocks) {
            val bytes = block.hexToBytes()

            cipherBlock = encryptAesEcb(KSES, xorOrNull(bytes, cipherBlock)!!)

        }

        return ByteUtils.copyRange(cipherBlock, 0, 8)
    }

    /**
     * Repeats every step of computeRequestCryptogram under other names (D0, T1 and T2 here match
     * T1, T2 and T3 there), so equal arguments give equal bytes.
     */
    fun computeResponseCryptogram(
        pan: String,
        panSeqNumber: String,
        imk: SecretKey,
        cryptogramData: EmvData,
    ): ByteArray {
        val KEMAC = deriveMasterKey(pan, panSeqNumber, imk)

        val KSES = deriveSessionKey(cryptogramData.getAtc().hexToBytes(), KEMAC)
        val fixedLength = 16

        val cryptogramDataPad = cryptogramData.padToLength(fixedLength)
        val Z = ByteArray(fixedLength)
        val C = ByteArray(fixedLength)
        C[15] = (-121).toByte()

        val D0 = encryptAesEcb(KSES, Z)


        var T1 = shiftBitsLeft(D0, 1)

        if (D0[0].toInt().and(0x80) == 0x80) {
            T1 = T1 xor C
        }

        var T2 = shiftBitsLeft(T1, 1)

        if (T1[0].toInt().and(0x80) == 0x80) {
            T2 = T2 xor C
        }

        val blocks = cryptogramDataPad.chunked(fixedLength * 2).toMutableList()
        val modLastBlockX: ByteArray

        val lastBlockBytes = blocks[blocks.size - 1].hexToBytes()

        modLastBlockX = if (cryptogramDataPad == cryptogramData.toString())
            lastBlockBytes xor T1
        else
            lastBlockBytes xor T2

        blocks[blocks.size - 1] = modLastBlockX.bytesToHex()

        //CBC-MAC over the blocks with the AES session key
        val a0 = ByteArray(fixedLength)
        //mac
        var Di = a0
        for (block in blocks) {
            Di = encryptAesEcb(KSES, xorOrNull(block.hexToBytes(), Di)!!)
        }

        return ByteUtils.copyRange(Di, 0, 8)
    }

}
