/*
 * Checks three small helpers against fixed inputs: generation of the PKCE pair, TLV byte encoding
 * and card-number grouping.
 */
package leaf

import app.tlv.TlvBuilder
import app.util.CardTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import security.auth.PkceGenerator
import java.security.MessageDigest

class LeafRulesTest {
    @Test fun pkceChallengeIsTheHexSha256OfItsVerifier() {
        val a = PkceGenerator.generatePkce()
        // The challenge must equal the SHA-256 digest of the verifier's bytes, written as
        // lowercase hex with two digits per byte, and a second pair must carry a different
        // verifier.
        val digest = MessageDigest.getInstance("SHA-256").digest(a.codeVerifier.toByteArray())
        assertEquals(digest.joinToString("") { "%02x".format(it) }, a.codeChallenge)
        assertNotEquals(a.codeVerifier, PkceGenerator.generatePkce().codeVerifier)
    }

    @Test fun tlvEncodesShortAndLongLengths() {
        val short = TlvBuilder().apply { addString(0x9f02, "000000001000") }.build()
        // Nine bytes in all: the two tag bytes, the length byte 06, then the 12-digit string
        // packed into 6 bytes.
        assertEquals("9f0206000000001000", short.joinToString("") { "%02x".format(it) })
        val long = TlvBuilder().apply { addBytes(0x5a, ByteArray(200)) }.build()
        // A 200-byte value needs the long length form, where 0x81 says that one length byte
        // follows. That makes 1 tag byte, 2 length bytes and 200 value bytes, 203 bytes in all.
        assertEquals(listOf(0x5a, 0x81, 200), long.take(3).map { it.toInt() and 0xff })
        assertEquals(203, long.size)
    }

    @Test fun cardNumbersAreGroupedByLength() {
        // 13 digits are grouped 4-3-3-3 and 9 digits 3-3-3; 5 digits stay whole, and null gives an
        // empty string.
        assertEquals("1234 567 890 123", CardTextFormatter.formatCardNumber("1234567890123"))
        assertEquals("123 456 789", CardTextFormatter.formatCardNumber("123456789"))
        assertEquals("12345", CardTextFormatter.formatCardNumber("12345"))
        assertEquals("", CardTextFormatter.formatCardNumber(null))
    }
}
