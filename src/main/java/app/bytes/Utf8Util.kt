/*
 * Validates UTF-8 text while converting a code point position into a UTF-16 char position, and
 * adds small hex and Okio helpers. codePointCount walks the byte array one code point at a time,
 * keeping a code point counter and a char counter. It stops at the requested code point, at the
 * first malformed or rejected code point, or at the end of the array. The hex helpers map between
 * digit values and characters, and copyToBuffer writes a slice of a ByteString into a Buffer.
 */
package app.bytes

import okio.Buffer
import okio.ByteString

/**
 * Indexed by digit value, so hexDigits[10] is 'a'; output is always lowercase, while hexDigitValue
 * also accepts uppercase.
 */
internal val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * Converts the code point index [stopAt] in the UTF-8 [bytes] into a UTF-16 char index.
 * Returns -1 if a malformed sequence or a control character other than '\n' and '\r'
 * comes first.
 */
internal fun codePointCount(bytes: ByteArray, stopAt: Int): Int {
    // A stopAt past the last code point, or a negative one, is never matched, so the whole array
    // is validated and the total UTF-16 length is returned.
    return validCodePointCount(bytes, stopAt)
}

/**
 * Accepts '0'-'9', 'a'-'f' and 'A'-'F', so 'B' gives 11; any other char throws
 * IllegalArgumentException.
 */
internal fun hexDigitValue(digit: Char): Int {
    return parseHexDigit(digit)
}

/**
 * Each branch tests codePointCount++ against stopAt before rejecting anything, so the code point
 * at index stopAt is never checked: even if it is malformed or a control character, charCount is
 * returned. Only the code points before it must be valid.
 */
private fun validCodePointCount(bytes: ByteArray, stopAt: Int): Int {
    val size = bytes.size
    var i = 0
    var codePointCount = 0
    var charCount = 0
    while (i < size) {
        val b0 = bytes[i]
        if (b0 >= 0) {
            if (codePointCount++ == stopAt) {
                return charCount
            }
            // 0xxxxxxx
            i += 1
            // Rejects C0 and C1 control characters other than '\n' and '\r', and also U+FFFD; &&
            // binds tighter than ||, so U+FFFD fails regardless of the newline tests.
            val c = b0.toInt()
            if (c != '\n'.code &&
                c != '\r'.code &&
                (c in 0 until ' '.code || c in 127 until 160) ||
                c == 0xfffd
            ) {
                return -1
            }
            // Always 1 here, since an ASCII byte is below 0x80.
            val increment = when {
                c < 0x10000 -> 1
                else -> 2
            }
            charCount += increment
            // Consumes a run of ASCII bytes without going back to the lead-byte dispatch; the
            // first negative byte ends the run.
            while (i < size && bytes[i] >= 0) {
                val currentIndex = i
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                i++
                val c2 = bytes[currentIndex].toInt()
                if (c2 != '\n'.code &&
                    c2 != '\r'.code &&
                    (c2 in 0 until ' '.code || c2 in 127 until 160) ||
                    c2 == 0xfffd
                ) {
                    return -1
                }
                val increment2 = when {
                    c2 < 0x10000 -> 1
                    else -> 2
                }
                charCount += increment2
            }
        } else if (b0.toInt() shr 5 == -0x2) {
            // A signed lead byte keeps its sign when shifted, so shr 5 == -2 matches 110xxxxx; the
            // continuation byte must exist and match 10xxxxxx.
            if (size <= i + 1) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b1 = bytes[i + 1]
            if ((b1.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            // The xor cancels the sign-extended and marker bits: for C3 A9, 0xFFFFF0C0 xor
            // 0xFFFFFFA9 is 0xF69, and xor 0x0F80 gives 0xE9.
            val codePoint = b0 shl 6 xor
                    b1.toInt() xor
                    0x0f80
            // Values below 0x80 should have been one byte, for example C0 80.
            if (codePoint < 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Overlong encoding.
            }
            if (codePointCount++ == stopAt) {
                return charCount
            }
            // 110xxxxx 10xxxxxx
            i += 2
            val c = codePoint
            if (c != '\n'.code &&
                c != '\r'.code &&
                (c in 0 until ' '.code || c in 127 until 160) ||
                c == 0xfffd
            ) {
                return -1
            }
            val increment = when {
                c < 0x10000 -> 1
                else -> 2
            }
            charCount += increment
        } else if (b0.toInt() shr 4 == -0x2) {
            // A 1110xxxx lead byte; both continuation bytes must be present and match 10xxxxxx.
            if (size <= i + 2) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b1 = bytes[i + 1]
            if ((b1.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b2 = bytes[i + 2]
            if ((b2.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            // For E2 82 AC the shifted terms xor to 0xFFFE3F2C, and the final xor yields 0x20AC.
            val codePoint = (b0 shl 12) xor
                    (b1 shl 6) xor
                    b2.toInt() xor
                    0xfffe1f80.toInt()
            if (codePoint < 0x800) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Overlong encoding.
            }
            // Surrogates exist only as UTF-16 pairs, so a three-byte form of U+D800..U+DFFF is
            // rejected.
            if (codePoint in 0xd800..0xdfff) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Surrogate U+D800..U+DFFF encoded as UTF-8.
            }
            if (codePointCount++ == stopAt) {
                return charCount
            }
            // 1110xxxx 10xxxxxx 10xxxxxx
            i += 3
            val c = codePoint
            if (c != '\n'.code &&
                c != '\r'.code &&
                (c in 0 until ' '.code || c in 127 until 160) ||
                c == 0xfffd
            ) {
                return -1
            }
            val increment = when {
                c < 0x10000 -> 1
                else -> 2
            }
            charCount += increment
        } else if (b0.toInt() shr 3 == -0x2) {
            if (size <= i + 3) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b1 = bytes[i + 1]
            if ((b1.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b2 = bytes[i + 2]
            if ((b2.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val b3 = bytes[i + 3]
            if ((b3.toInt() and 0xc0) != 0x80) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Expected trailing UTF-8 byte.
            }
            val codePoint = (b0 shl 18) xor
                    (b1 shl 12) xor
                    (b2 shl 6) xor
                    b3.toInt() xor
                    0x381f80
            // The checks run in this order: above U+10FFFF, then surrogate, then below 0x10000 as
            // overlong.
            if (codePoint > 0x10ffff) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Code point past Unicode range.
            }
            if (codePoint in 0xd800..0xdfff) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Surrogate U+D800..U+DFFF encoded as UTF-8.
            }
            if (codePoint < 0x10000) {
                if (codePointCount++ == stopAt) {
                    return charCount
                }
                return -1 // Overlong encoding. Should have been 3 bytes.
            }
            if (codePointCount++ == stopAt) {
                return charCount
            }
            // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
            i += 4
            val c = codePoint
            if (c != '\n'.code &&
                c != '\r'.code &&
                (c in 0 until ' '.code || c in 127 until 160) ||
                c == 0xfffd
            ) {
                return -1
            }
            // Always 2 here, because the overlong check leaves only values from 0x10000 up, and
            // those take a surrogate pair in UTF-16.
            val increment = when {
                c < 0x10000 -> 1
                else -> 2
            }
            charCount += increment
        } else {
            // Reached for a continuation byte 10xxxxxx in lead position, or for a byte 11111xxx.
            if (codePointCount++ == stopAt) {
                return charCount
            }
            return -1 // Unexpected leading UTF-8 byte.
        }
    }

    // The input ended before stopAt, so this is the UTF-16 length of the whole array.
    return charCount
}

/**
 * Sign-extends the byte before shifting, which the xor constants above rely on.
 */
private infix fun Byte.shl(bitCount: Int): Int = this.toInt().shl(bitCount)

/**
 * Copies the whole ByteString into a new array first, then writes byteCount bytes of that array,
 * starting at offset, into buffer.
 */
internal fun copyToBuffer(byteString: ByteString, buffer: Buffer, offset: Int, byteCount: Int) {
    val byteBuffer = byteString.toByteArray()
    buffer.write(byteBuffer, offset, byteCount)
}

/** Parses a hex digit from char. */
private fun parseHexDigit(digit: Char): Int = when (digit) {
    in '0'..'9' -> digit - '0'
    in 'a'..'f' -> digit - 'a' + 10
    in 'A'..'F' -> digit - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $digit")
}
