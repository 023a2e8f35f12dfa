// Stand-in for the app's servers: the SCEP certificate authority that card/enrollment/CertificateEnroller enrols with
// (jscep's server side). Its DN contains "Examplecorp" as the app checks; the challenge password must be the
// card-registration code that the token backend sent for that CN (<deviceUuid>-<cardId>).
package standin;

import com.google.gson.JsonObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.jscep.server.ScepServlet;
import org.jscep.transaction.FailInfo;
import org.jscep.transaction.OperationFailureException;
import org.jscep.transaction.TransactionId;
import org.jscep.transport.response.Capability;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.State.str;

final class ScepCa extends ScepServlet {
    static final String DN = "CN=Examplecorp Stand-in CA,O=Examplecorp,C=CZ";
    static final char[] PASSWORD = "standin".toCharArray();
    private static final long DAY = 86_400_000L;

    private final State s;
    private final TokenBackend tokens;
    final X509Certificate caCert;
    private final PrivateKey caKey;
    private final Map<BigInteger, X509Certificate> issued = new HashMap<>();

    /** Loads the CA from dir/ca.p12, or creates it there (and ca.pem for clients that must trust it). */
    ScepCa(Path dir, State s, TokenBackend tokens) throws Exception {
        this.s = s;
        this.tokens = tokens;
        Path p12 = dir.resolve("ca.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        if (Files.exists(p12)) {
            try (InputStream in = Files.newInputStream(p12)) {
                ks.load(in, PASSWORD);
            }
        } else {
            KeyPair kp = rsa();
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(new X500Name(DN), BigInteger.ONE,
                    new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + 3650 * DAY), new X500Name(DN),
                    SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign
                    | KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
            X509Certificate cert = sign(b, kp.getPrivate());
            ks.load(null, null);
            ks.setKeyEntry("ca", kp.getPrivate(), PASSWORD, new Certificate[]{cert});
            Files.createDirectories(dir);
            try (OutputStream out = Files.newOutputStream(p12)) {
                ks.store(out, PASSWORD);
            }
            Files.writeString(dir.resolve("ca.pem"), "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
        }
        caCert = (X509Certificate) ks.getCertificate("ca");
        caKey = (PrivateKey) ks.getKey("ca", PASSWORD);
    }

    private static KeyPair rsa() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    private X509Certificate sign(X509v3CertificateBuilder b, PrivateKey key) throws Exception {
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(key)));
    }

    private X509Certificate issue(X500Name subject, SubjectPublicKeyInfo key, int days, Extension... extra) throws Exception {
        BigInteger serial = new BigInteger(64, State.RANDOM).add(BigInteger.TWO);
        X509v3CertificateBuilder b = new X509v3CertificateBuilder(new X500Name(DN), serial,
                new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + days * DAY), subject, key);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
        for (Extension e : extra) b.addExtension(e);
        X509Certificate cert = sign(b, caKey);
        issued.put(serial, cert);
        return cert;
    }

    /** The TLS server identity of the HTTPS connector: 127.0.0.1, localhost and 10.0.2.2 (the emulator's host). */
    KeyStore tlsKeyStore() throws Exception {
        KeyPair kp = rsa();
        GeneralNames names = new GeneralNames(new GeneralName[]{new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                new GeneralName(GeneralName.iPAddress, "10.0.2.2"), new GeneralName(GeneralName.dNSName, "localhost")});
        X509Certificate cert = issue(new X500Name("CN=127.0.0.1,O=Examplecorp"), SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()),
                365, new Extension(Extension.subjectAlternativeName, false, names.getEncoded()),
                new Extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth).getEncoded()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("server", kp.getPrivate(), PASSWORD, new Certificate[]{cert, caCert});
        return ks;
    }

    KeyStore trustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("ca", caCert);
        return ks;
    }

    // ---- SCEP ----

    @Override
    protected Set<Capability> doCapabilities(String identifier) {
        return EnumSet.of(Capability.POST_PKI_OPERATION, Capability.RENEWAL, Capability.SHA_1, Capability.SHA_256,
                Capability.SHA_512, Capability.AES, Capability.TRIPLE_DES, Capability.SCEP_STANDARD);
    }

    @Override
    protected List<X509Certificate> doGetCaCertificate(String identifier) {
        return List.of(caCert);
    }

    @Override
    protected List<X509Certificate> getNextCaCertificate(String identifier) {
        return List.of();
    }

    @Override
    protected List<X509Certificate> doGetCert(X500Name issuer, BigInteger serial) throws Exception {
        synchronized (s) {
            X509Certificate cert = issued.get(serial);
            if (cert == null) throw new OperationFailureException(FailInfo.badCertId);
            return List.of(cert, caCert);
        }
    }

    @Override
    protected List<X509Certificate> doGetCertInitial(X500Name issuer, X500Name subject, TransactionId transId) {
        synchronized (s) {
            // polling: the newest certificate issued for this subject, or none yet (pending)
            return issued.values().stream()
                    .filter(c -> X500Name.getInstance(c.getSubjectX500Principal().getEncoded()).equals(subject))
                    .max((a, b) -> a.getNotBefore().compareTo(b.getNotBefore())).map(List::of).orElse(List.of());
        }
    }

    @Override
    protected X509CRL doGetCrl(X500Name issuer, BigInteger serial) throws Exception {
        X509v2CRLBuilder b = new X509v2CRLBuilder(new X500Name(DN), new Date());
        b.setNextUpdate(new Date(System.currentTimeMillis() + DAY));
        return new JcaX509CRLConverter().getCRL(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)));
    }

    @Override
    protected List<X509Certificate> doEnrol(PKCS10CertificationRequest csr, X509Certificate sender, TransactionId transId) throws Exception {
        synchronized (s) {
            String cn = IETFUtils.valueToString(csr.getSubject().getRDNs(BCStyle.CN)[0].getFirst().getValue());
            int dash = cn.lastIndexOf('-');
            JsonObject reg = dash < 0 ? null : tokens.registration(cn.substring(0, dash), cn.substring(dash + 1));
            if (reg == null) {
                System.out.println("[backend] SCEP: refused " + cn + ": no card registration for it");
                throw new OperationFailureException(FailInfo.badRequest);
            }
            // the challenge password (the SMS code) is checked by the token backend's card verification, which
            // answers a wrong or expired code with its reason code
            X509Certificate cert = issue(csr.getSubject(), csr.getSubjectPublicKeyInfo(), 365,
                    new Extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth).getEncoded()));
            reg.addProperty("certSerial", cert.getSerialNumber().toString(16));
            if ("PROVISIONED".equals(str(reg, "status"))) reg.addProperty("status", "CERTIFIED");
            System.out.println("[backend] SCEP: issued certificate " + cert.getSerialNumber().toString(16) + " for " + cn);
            return List.of(cert, caCert);
        }
    }

    @Override
    protected PrivateKey getRecipientKey() {
        return caKey;
    }

    @Override
    protected X509Certificate getRecipient() {
        return caCert;
    }

    @Override
    protected PrivateKey getSignerKey() {
        return caKey;
    }

    @Override
    protected X509Certificate getSigner() {
        return caCert;
    }

    @Override
    protected X509Certificate[] getSignerCertificateChain() {
        return new X509Certificate[]{caCert};
    }
}
