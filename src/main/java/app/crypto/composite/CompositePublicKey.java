/*
 * Public-key counterpart of the composite private key. It holds an ordered list of public keys and
 * encodes them as one SubjectPublicKeyInfo under OidRegistry.oidNinth, whose key bits carry a DER
 * sequence of each component's SubjectPublicKeyInfo.
 */
package app.crypto.composite;

import app.crypto.oid.OidRegistry;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.security.PublicKey;
import java.util.List;

public class CompositePublicKey implements PublicKey {

    private List<PublicKey> keys;

    public CompositePublicKey(List<PublicKey> keys) {
        this.keys = keys;
    }

    public List<PublicKey> getKeys() {
        return this.keys;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CompositePublicKey)) {
            return false;
        }
        final CompositePublicKey that = (CompositePublicKey) o;
        // Key order matters for equality and, through List.hashCode, for hashCode too, which keeps
        // the two consistent.
        return this.keys.equals(that.keys);
    }

    public String getAlgorithm() {
        return "Composite";
    }

    public byte[] getEncoded() {
        final ASN1EncodableVector v = new ASN1EncodableVector();
        // An empty list yields an empty inner sequence; a component whose getEncoded does not
        // parse as SubjectPublicKeyInfo makes getInstance fail.
        for (int i = 0; i != this.keys.size(); ++i)
            v.add(SubjectPublicKeyInfo.getInstance(this.keys.get(i).getEncoded()));
        try {
            return new SubjectPublicKeyInfo(new AlgorithmIdentifier(OidRegistry.oidNinth), new DERSequence(v)).getEncoded("");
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
