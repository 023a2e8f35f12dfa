/*
 * BMPString under universal tag 30: text held as UTF-16 chars, each encoded as two big-endian
 * bytes. It is built either from an encoding, which must have an even length, or from a char array
 * that is stored without copying. BMP_STRING_TYPE turns an OCTET STRING's octets into a BmpString
 * through the byte constructor. Equality and hashing compare the char arrays. encode writes the
 * identifier and a length of twice the char count, then the chars in blocks of four, with any
 * remainder in one final write.
 */
package asn1;

import java.io.IOException;

import common.ArrayHelper;

public abstract class BmpString extends Primitive implements StringType {
    static final UniversalType BMP_STRING_TYPE = new UniversalType(BmpString.class, 30) {
        @Override
        Primitive fromOctetString(OctetString octetString) {
            return BmpString.fromBytes(octetString.getOctets());
        }
    };
    final char[] chars;

    /**
     * Null input throws NullPointerException and an odd length throws IllegalArgumentException.
     * For example, bytes 0x00 0x41 0x30 0xA2 give the two chars U+0041 and U+30A2.
     */
    BmpString(byte[] encoding) {
        if (encoding != null) {
            int length = encoding.length;
            if ((length & 1) == 0) {
                int count = length / 2;
                char[] chars = new char[count];
                for (int i = 0; i != count; i++) {
                    int offset = i * 2;
                    // The high byte is sign-extended before the shift, but the char cast keeps
                    // only the low 16 bits. So 0xC3 followed by 0x41 still gives U+C341.
                    chars[i] = (char) ((encoding[offset + 1] & 255) | (encoding[offset] << 8));
                }
                this.chars = chars;
                return;
            }
            throw new IllegalArgumentException("malformed BMPString encoding encountered");
        }
        throw new NullPointerException("'string' cannot be null");
    }

    static BmpString fromBytes(byte[] encoding) {
        return new DefaultBmpString(encoding);
    }

    static BmpString fromChars(char[] chars) {
        return new DefaultBmpString(chars);
    }

    @Override
    final boolean asn1Equals(Primitive primitive) {
        if (!(primitive instanceof BmpString)) {
            return false;
        }
        // Only another BmpString can compare equal, whatever its concrete subclass.
        return ArrayHelper.areEqual(this.chars, ((BmpString) primitive).chars);
    }

    @Override
    public final String getString() {
        return new String(this.chars);
    }

    @Override
    public final int hashCode() {
        return ArrayHelper.hash(this.chars);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    final void encode(EncodingStream out, boolean withTag) throws IOException {
        int length = this.chars.length;
        out.writeIdentifier(withTag, 30);
        out.writeLength(length * 2);
        // Holds four chars, two bytes each.
        byte[] buffer = new byte[8];
        int index = 0;
        // Rounds the count down to a multiple of four. With 7 chars the limit is 4: the loop
        // writes 8 bytes and the tail writes the remaining 6.
        int limit = length & -4;
        while (index < limit) {
            char[] chars = this.chars;
            char c0 = chars[index];
            char c1 = chars[index + 1];
            char c2 = chars[index + 2];
            char c3 = chars[index + 3];
            index += 4;
            buffer[0] = (byte) (c0 >> 8);
            buffer[1] = (byte) c0;
            buffer[2] = (byte) (c1 >> 8);
            buffer[3] = (byte) c1;
            buffer[4] = (byte) (c2 >> 8);
            buffer[5] = (byte) c2;
            buffer[6] = (byte) (c3 >> 8);
            buffer[7] = (byte) c3;
            out.writeBytes(buffer, 0, 8);
        }
        // At most three chars remain here, so the tail's 6 bytes fit in the 8-byte buffer.
        if (index < length) {
            int count = 0;
            do {
                char[] chars = this.chars;
                int next = index + 1;
                char c = chars[index];
                int low = count + 1;
                buffer[count] = (byte) (c >> 8);
                count = low + 1;
                buffer[low] = (byte) c;
                index = next;
            } while (index < length);
            out.writeBytes(buffer, 0, count);
        }
    }

    @Override
    final int encodedLength(boolean withTag) {
        // Two bytes per char, the same count encode writes as the length.
        return EncodingStream.encodingLength(withTag, this.chars.length * 2);
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * The array is kept by reference, so later changes to it change this string.
     */
    BmpString(char[] chars) {
        if (chars != null) {
            this.chars = chars;
            return;
        }
        throw new NullPointerException("'string' cannot be null");
    }
}
