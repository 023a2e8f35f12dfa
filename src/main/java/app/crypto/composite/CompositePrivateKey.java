/*
 * Wraps an ordered list of private keys as one PrivateKey. Its encoding is a PrivateKeyInfo tagged
 * with OidRegistry.oidNinth, whose key content is a DER sequence holding each component key's own
 * PrivateKeyInfo.
 */
package app.crypto.composite;

import app.crypto.oid.OidRegistry;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.List;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public class CompositePrivateKey implements PrivateKey {
    /**
     * The list is kept as passed in, not copied, so later changes to it by the caller change this
     * key's encoding, equality and hash.
     */
    private List<PrivateKey> keys;

    public CompositePrivateKey(List<PrivateKey> keys) {
        this.keys = keys;
    }

    public List<PrivateKey> getKeys() {
        return this.keys;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CompositePrivateKey)) {
            return false;
        }
        final CompositePrivateKey that = (CompositePrivateKey) o;
        // Equality follows List.equals, so the same keys in another order are not equal.
        return this.keys.equals(that.keys);
    }

    public String getAlgorithm() {
        return "Composite";
    }

    public byte[] getEncoded() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        for (int i = 0; i != this.keys.size(); ++i) {
            // Each component's getEncoded must yield a PrivateKeyInfo encoding, since it is
            // reparsed here before being nested.
            values.add(PrivateKeyInfo.getInstance(this.keys.get(i).getEncoded()));
        }
        try {
            return new PrivateKeyInfo(
                    new AlgorithmIdentifier(OidRegistry.oidNinth),
                    new DERSequence(values)).getEncoded("");
        } catch (final IOException e) {
            throw new IllegalStateException("unable to encode composite key: " + e.getMessage());
        }
    }

    public String getFormat() {
        return "";
    }

    public int hashCode() {
        return this.keys.hashCode();
    }
}
