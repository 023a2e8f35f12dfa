/*
 * Tagged object that wraps its base object in a one-element sequence when the object is needed as
 * a sequence. encode writes the identifier with the constructed bit set when tagging is explicit
 * or the inner object is constructed. Explicit tagging then writes the full inner encoding between
 * an indefinite-length marker and two end-of-contents bytes. Implicit tagging writes only the
 * inner object without its own tag.
 */
package asn1;

import java.io.IOException;

public class TaggedSequence extends TaggedObject {
    TaggedSequence(int explicitness, int tagClass, int tagNo, Encodable encodable) {
        super(explicitness, tagClass, tagNo, encodable);
    }

    @Override
    Sequence createObject(Primitive primitive) {
        return new SingleElementSequence(primitive);
    }

    @Override
    void encode(EncodingStream out, boolean withTag) throws IOException {
        Primitive primitive = this.object.getLoadedObject();
        boolean explicit = isExplicit();
        if (withTag) {
            int flags = this.tagClass;
            int tagNo = this.tagNo;
            // Explicit tagging always wraps another encoding, so it counts as constructed even
            // around a primitive.
            if (explicit || primitive.isConstructed()) {
                flags |= 32;
            }
            out.writeTag(true, flags, tagNo);
        }
        if (explicit) {
            // indefinite length, followed by the two end-of-contents octets
            out.writeByte(128);
            primitive.encode(out, true);
            out.writeByte(0);
            out.writeByte(0);
            return;
        }
        // Implicit: the inner object's own tag is replaced, so it is encoded with withTag false.
        primitive.encode(out, false);
    }

    @Override
    int encodedLength(boolean withTag) {
        Primitive primitive = this.object.getLoadedObject();
        boolean explicit = isExplicit();
        // The inner object is counted with its tag only when tagging is explicit. The 3 added
        // below covers the length marker and the two zero bytes, so an explicit 10-byte inner
        // encoding gives 13 plus the tag bytes.
        int encodedLength = primitive.encodedLength(explicit);
        if (explicit) {
            encodedLength += 3;
        }
        return encodedLength + (withTag ? EncodingStream.tagNumberLength(this.tagNo) : 0);
    }

    @Override
    boolean isConstructed() {
        // Must agree with the flag choice in encode, which uses the same test.
        return isExplicit() || this.object.getLoadedObject().isConstructed();
    }

    public TaggedSequence(int tagNo, Encodable encodable) {
        super(true, tagNo, encodable);
    }

    public TaggedSequence(boolean explicit, int tagNo, Encodable encodable) {
        super(explicit, tagNo, encodable);
    }
}
