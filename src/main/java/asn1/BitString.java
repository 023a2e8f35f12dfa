/*
 * Primitive BIT STRING under universal tag 3 that writes its stored contents unchanged. Static
 * helpers write a tagged or untagged BIT STRING from a byte range, with or without a separate
 * prefix byte, and compute the encoded length for a given content length. The object is never
 * constructed, and toDLObject returns this same instance.
 */
package asn1;

import java.io.IOException;

public class BitString extends BitStringBase {
    BitString(byte[] contents, boolean clone) {
        super(contents, clone);
    }

    /**
     * length is the content length only; EncodingStream.encodingLength decides what header bytes
     * are added to it.
     */
    static int calculateEncodedLength(boolean withTag, int length) {
        return EncodingStream.encodingLength(withTag, length);
    }

    /**
     * The prefix byte is handed over apart from the range, so callers need not build a combined
     * array.
     */
    static void writeBitString(EncodingStream out, boolean withTag, byte prefix, byte[] bytes, int offset, int length) throws IOException {
        out.writePrefixedEncoding(withTag, 3, prefix, bytes, offset, length);
    }

    static void writeBytes(EncodingStream out, boolean withTag, byte[] bytes, int offset, int length) throws IOException {
        out.writeEncodingRange(withTag, 3, bytes, offset, length);
    }

    @Override
    void encode(EncodingStream out, boolean withTag) throws IOException {
        out.writeEncoding(withTag, 3, this.contents);
    }

    @Override
    int encodedLength(boolean withTag) {
        // Matches encode, since both measure this.contents in full.
        return EncodingStream.encodingLength(withTag, this.contents.length);
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    Primitive toDLObject() {
        return this;
    }
}
