/*
 * Collects helpers for hex conversion, block padding, XOR and AES-ECB encryption on byte arrays.
 * Uppercase hex output comes from hexArrayOf, which builds its table again on each read.
 * Encryption uses one shared Bouncy Castle provider. Because that cipher uses NoPadding,
 * padToBlockSize can supply the whole-block input it needs.
 */
package crypto

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Provider
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Lets a Byte be masked with an Int. For example, (-1).toByte() and 0xFF gives 255.
 */
fun Byte.and(other: Int) = toInt() and other

/**
 * Each char code becomes at least two lowercase hex digits. Codes above 0xFF produce more digits,
 * so the output is not always twice the string's length.
 */
fun String.stringToHexString(): String {
    val hex = StringBuffer()
    //loop chars one by one
    for (temp in toCharArray()) {
        //convert char to int, for char `a` decimal 97
        val decimal = temp.code
        //convert int to hex, for decimal 97, hex is 61
        hex.append(Integer.toHexString(decimal).padStart(2, '0'))
    }
    return hex.toString()
}

fun ByteArray.toAesKey() = SecretKeySpec(this, "AES")

fun intToHexByte(int:Int): String {
    val hexArray = hexArrayOf
    val result= CharArray(2)
    var value:Int=int
    // Fills the array from the right, taking the low nibble at each step, so 171 gives "AB". Bits
    // above the low byte are dropped.
    for (j in result.size-1 downTo 0){
        result[j] = hexArray[value and 0xF]
        value = value shr 4
    }
    return String(result)
}

fun encryptAesEcb(key: SecretKey, data: ByteArray): ByteArray {
    // Data whose length is not a multiple of the 16-byte AES block makes doFinal throw.
    val cipher = Cipher.getInstance("AES/ECB/NoPadding", provider)
    cipher.init(Cipher.ENCRYPT_MODE, key)
    return cipher.doFinal(data)
}

fun getProvider() = provider

/**
 * Left-pads the input with the fill byte up to the next multiple of blockSize, and an empty input
 * yields one full block. For example, blockSize 8 with 5 input bytes gives three fill bytes
 * followed by the input.
 */
internal fun padToBlockSize(blockSize: Int, input: ByteArray, byte: Byte): ByteArray {
    if (input.isEmpty()) {
        val zero = ByteArray(blockSize)
        zero.fill(byte)
        return zero
    } else if (input.size % blockSize == 0) {
        return input
    } else {
        val result = ByteArray(blockSize * (input.size / blockSize + 1))
        System.arraycopy(input, 0, result, result.size - input.size, input.size)
        result.fill(byte, 0, result.size - input.size)
        return result
    }
}

internal fun padEnd(str: String, length: Int, padChar: Char): String {
    val sb = StringBuilder(str)

    while (sb.length < length)
        sb.append(padChar)

    return sb.toString()
}

/**
 * Accepts either letter case. A pair that is not hex makes toInt throw a NumberFormatException.
 */
internal fun String.hexToBytes(): ByteArray {
    if (length % 2 != 0) throw IllegalArgumentException("Must have an even length")

    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

/**
 * %02x formats a negative Byte as its unsigned value, so -1 gives "FF".
 */
fun byteToHex(byte: Byte) = String.format("%02x", byte).uppercase(Locale.getDefault())

fun ByteArray.bytesToHex(): String {
    val hexArray = hexArrayOf
    val result = CharArray(size * 2)

    this.forEachIndexed { index, byte ->
        val octet = byte.toInt()
        // Masking before the shift keeps the sign bits of negative bytes out of the index.
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F
        result[index * 2] = hexArray[firstIndex]
        result[index * 2 + 1] = hexArray[secondIndex]
    }

    return result.concatToString()
}

/**
 * The result takes this array's length. other must be at least as long or indexing throws, and any
 * extra bytes in other are ignored.
 */
infix fun ByteArray.xor(other: ByteArray): ByteArray {
    val result = ByteArray(this.size)

    this.forEachIndexed { index, byte ->
        val byteResult = byte.toInt() xor other[index].toInt()
        result[index] = byteResult.toByte()
    }

    return result
}

fun xorOrNull(one: ByteArray?, two: ByteArray?) =
    if (one == null || two == null)
        null
    else one.xor(two)

private val provider: Provider = BouncyCastleProvider()

// '0'..'9' followed by 'A'..'F'
private val hexArrayOf: CharArray
    get() = ((48..57) + (65..70)).map { it.toChar() }.toCharArray()
