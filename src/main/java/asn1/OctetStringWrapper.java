/*
 * Octet string type whose storage and behavior all come from ByteStringBase; it passes the
 * contents and clone flag straight through.
 */
package asn1;

public class OctetStringWrapper extends ByteStringBase {
    OctetStringWrapper(byte[] contents, boolean clone) {
        super(contents, clone);
    }
}
