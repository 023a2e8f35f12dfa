/*
 * Object identifier held as a dotted string and as its base-128 content bytes under universal tag
 * 13. The constructor decodes every arc from the bytes: each byte adds seven bits, and a set high
 * bit means more bytes follow. An arc builds up in a long and moves to a BigInteger once it is too
 * large to shift another seven bits. The first arc is written as decoded, with no split into two
 * leading numbers. Equality and hashing use the string only; getContents returns the stored bytes,
 * rebuilding them from the string when the field is null.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

import common.ArrayHelper;

public class ObjectIdentifier extends Primitive {
    static final UniversalType OID_TYPE = new UniversalType(ObjectIdentifier.class, 13) {
        @Override
        Primitive fromOctetString(OctetString octetString) {
            return ObjectIdentifier.fromEncoding(octetString.getOctets(), false);
        }
    };
    /**
     * Content bytes only, without tag or length.
     */
    private byte[] encoding;
    private final String identifier;

    private ObjectIdentifier(byte[] contents, boolean clone) {
        StringBuffer stringBuffer = new StringBuffer();
        long value = 0;
        BigInteger bigValue = null;
        // Nonzero until the first arc is written, so no dot is put in front of that arc.
        int first = 1;
        int index = 0;
        while (index != contents.length) {
            byte b = contents[index];
            // The bound is 2^56 - 128. A value at or below it, plus up to 127 and shifted seven
            // bits, stays under 2^63, so the long cannot overflow.
            if (value <= 72057594037927808L) {
                long sum = value + ((long) (b & Byte.MAX_VALUE));
                if ((b & Byte.MIN_VALUE) == 0) {
                    if (first != 0) {
                        first = 0;
                    } else {
                        stringBuffer.append('.');
                    }
                    stringBuffer.append(sum);
                    value = 0;
                } else {
                    // Example: bytes 0x86 0x48 give 6 << 7 = 768, then 768 + 72 = 840, and the arc
                    // "840" is appended.
                    value = sum << 7;
                }
            } else {
                if (bigValue == null) {
                    bigValue = BigInteger.valueOf(value);
                }
                // Here OR equals addition, because the shift has left the low seven bits at zero.
                BigInteger combined = bigValue.or(BigInteger.valueOf((long) (b & Byte.MAX_VALUE)));
                if ((b & Byte.MIN_VALUE) == 0) {
                    if (first != 0) {
                        first = 0;
                    } else {
                        stringBuffer.append('.');
                    }
                    stringBuffer.append(combined);
                    bigValue = null;
                    value = 0;
                } else {
                    bigValue = combined.shiftLeft(7);
                }
            }
            index++;
        }
        // Empty contents give an empty identifier. A last byte with its high bit set leaves that
        // partial arc out of the string.
        this.identifier = stringBuffer.toString();
        byte[] encoding;
        // With clone true, later changes to the caller's array do not reach this object.
        if (clone) {
            encoding = ArrayHelper.copy(contents);
        } else {
            encoding = contents;
        }
        this.encoding = encoding;
    }

    static ObjectIdentifier fromEncoding(byte[] contents, boolean clone) {
        return new ObjectIdentifier(contents, clone);
    }

    /**
     * Synchronized so concurrent callers build the bytes at most once.
     */
    private synchronized byte[] getContents() {
        if (this.encoding == null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            writeContents(byteArrayOutputStream);
            this.encoding = byteArrayOutputStream.toByteArray();
        }
        return this.encoding;
    }

    /**
     * Scans from the end of the string back to start. Arcs must be digit runs joined by single
     * dots, none empty, and none longer than one digit that starts with 0. For example, "1.20"
     * passes, while "1..2", "1.02" and an empty range fail.
     */
    static boolean isValidOid(String str, int start) {
        int length = str.length();
        int digitCount = 0;
        while (true) {
            length--;
            if (length < start) {
                break;
            }
            char charAt = str.charAt(length);
            if ('0' <= charAt && charAt <= '9') {
                digitCount++;
            } else if (charAt != '.' || digitCount == 0 || (digitCount > 1 && str.charAt(length + 1) == '0')) {
                return false;
            } else {
                digitCount = 0;
            }
        }
        // At exit length is start - 1, so length + 1 is the first character of the leftmost arc.
        return digitCount != 0 && (digitCount <= 1 || str.charAt(length + 1) != '0');
    }

    static void writeBase128BigInteger(ByteArrayOutputStream byteArrayOutputStream, BigInteger bigInteger) {
        // ceil(bitLength / 7) bytes. Zero has bit length 0 and is written as a single 0 byte.
        int byteCount = (bigInteger.bitLength() + 6) / 7;
        if (byteCount == 0) {
            byteArrayOutputStream.write(0);
            return;
        }
        byte[] bytes = new byte[byteCount];
        int last = byteCount - 1;
        // Fills from the last byte back, taking seven bits at a time with the high bit set; the
        // last byte's high bit is cleared afterwards. For 840 this gives 0x86 0x48.
        for (int i = last; i >= 0; i--) {
            bytes[i] = (byte) (bigInteger.intValue() | 128);
            bigInteger = bigInteger.shiftRight(7);
        }
        bytes[last] = (byte) (bytes[last] & Byte.MAX_VALUE);
        byteArrayOutputStream.write(bytes, 0, byteCount);
    }

    /**
     * Fills a 9-byte buffer from the end; nine 7-bit groups cover any non-negative long. For 840:
     * byte 8 is 0x48, then 6 | 128 = 0x86 goes into byte 7, and the two bytes are written.
     */
    static void writeBase128Long(ByteArrayOutputStream byteArrayOutputStream, long value) {
        int start = 8;
        byte[] bytes = new byte[9];
        bytes[8] = (byte) (((int) value) & 127);
        while (value >= 128) {
            value >>= 7;
            start--;
            bytes[start] = (byte) (((int) value) | 128);
        }
        byteArrayOutputStream.write(bytes, start, 9 - start);
    }

    private void writeContents(ByteArrayOutputStream byteArrayOutputStream) {
        OidTokenizer tokenizer = new OidTokenizer(this.identifier);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Any number of up to 18 decimal digits is below 2^63 and parses as a long; longer
            // tokens go through BigInteger.
            if (token.length() <= 18) {
                writeBase128Long(byteArrayOutputStream, Long.parseLong(token));
            } else {
                writeBase128BigInteger(byteArrayOutputStream, new BigInteger(token));
            }
        }
    }

    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode();
    }

    @Override
    boolean asn1Equals(Primitive primitive) {
        if (this == primitive) {
            return true;
        }
        if (!(primitive instanceof ObjectIdentifier)) {
            return false;
        }
        return this.identifier.equals(((ObjectIdentifier) primitive).identifier);
    }

    @Override
    void encode(EncodingStream out, boolean withTag) throws IOException {
        out.writeEncoding(withTag, 13, getContents());
    }

    @Override
    int encodedLength(boolean withTag) {
        return EncodingStream.encodingLength(withTag, getContents().length);
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    public String toString() {
        return getIdentifier();
    }
}
