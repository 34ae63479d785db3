/*
 * Tests CertificateProviderEx.validateServerCertificateChain using three PEM certificates parsed
 * at test time. The provider helper builds a CertificateProvider whose host check accepts only the
 * exact encoding of one given certificate, and whose single fingerprint pin is a given SHA-256
 * digest. There are four cases. Both checks pass on a linked chain. The pin alone passes when the
 * host check is switched off. A pin matching no chain member fails. A pinned certificate placed
 * after a leaf it does not link to also fails, even though its digest matches.
 */
package de.valvidex.sdk.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.valvidex.sdk.CertificateProvider;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import org.junit.Test;

/** The ident SDK's server trust: certificate pins and the host's check, over a linked chain. */
public class CertificateProviderExTest {

    /**
     * The tests treat LEAF and CA as a linked pair and OTHER as unrelated to LEAF.
     */
    private static final String LEAF = "-----BEGIN CERTIFICATE-----\n" +
        "MIIBKzCB0QIUUPsA9nyoMU1R1roz/aJiMgnJhIEwCgYIKoZIzj0EAwIwEjEQMA4G\n" +
        "A1UEAwwHVGVzdCBDQTAgFw0yNjEyMTQyMDUyNTBaGA8yMTI2MTEyMDIwNTI1MFow\n" +
        "HDEaMBgGA1UEAwwRaWRlbnQuZXhhbXBsZS5vcmcwWTATBgcqhkjOPQIBBggqhkjO\n" +
        "PQMBBwNCAASA22gU6LzupeJhMLFgt1n1d8hbzQ+DT8bT5YKMQ670/OcH2TZoGpOP\n" +
        "DCEMCmtLAYRUWT7Lwo56Is2lqYVAiikEMAoGCCqGSM49BAMCA0kAMEYCIQDBFpwd\n" +
        "o9+GSoz2BlNRNLeAbygl9c1ndZPqW2kuW7hiSAIhAPyyuvF1d2KGCdxm3bhFeiXZ\n" +
        "Y3VgoUqah7uCi3xNYmIi\n" +
        "-----END CERTIFICATE-----\n";
    private static final String CA = "-----BEGIN CERTIFICATE-----\n" +
        "MIIBezCCASGgAwIBAgIUflEhgwYbDbaS2SVN2dK2kPldfU8wCgYIKoZIzj0EAwIw\n" +
        "EjEQMA4GA1UEAwwHVGVzdCBDQTAgFw0yNjEyMTQyMDUyNTBaGA8yMTI2MTEyMDIw\n" +
        "NTI1MFowEjEQMA4GA1UEAwwHVGVzdCBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEH\n" +
        "A0IABMqAuuZaLZ8SCOA0O8qGyFoCFCxwl35bcmQyhcx2JRZ/6aT2AceWDll8A7+b\n" +
        "Kj+vOAPLUFWYt5v0EvQTvNP9xvCjUzBRMB0GA1UdDgQWBBRusxiXgCfylbdvNvR1\n" +
        "lJPAdEL09jAfBgNVHSMEGDAWgBRusxiXgCfylbdvNvR1lJPAdEL09jAPBgNVHRMB\n" +
        "Af8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIHnMUzx+AT2TOEca1sli7ZjZAuHY\n" +
        "BXsSX3nfCLkTVvlfAiEAtbKJ394PmdLNzSoxEsSvE5uNljNjNI0YERDg+ipkK+Q=\n" +
        "-----END CERTIFICATE-----\n";
    private static final String OTHER = "-----BEGIN CERTIFICATE-----\n" +
        "MIIBfjCCASOgAwIBAgIUeWIRpJ0uR2wp8s6A1jjb9DZfi2wwCgYIKoZIzj0EAwIw\n" +
        "EzERMA8GA1UEAwwIT3RoZXIgQ0EwIBcNMjYxMjE0MjA1MjUwWhgPMjEyNjExMjAy\n" +
        "MDUyNTBaMBMxETAPBgNVBAMMCE90aGVyIENBMFkwEwYHKoZIzj0CAQYIKoZIzj0D\n" +
        "AQcDQgAE7BN59qqFdFkZEjt6dTTPb+VAPAiMrbmrJQDG79KapNGE24Vzi/k2tseM\n" +
        "+HrbEhbbjaiC/GxZrgWnZgmpWGP1wqNTMFEwHQYDVR0OBBYEFA+KszcPo8szPNiz\n" +
        "57OLVbCVJfbMMB8GA1UdIwQYMBaAFA+KszcPo8szPNiz57OLVbCVJfbMMA8GA1Ud\n" +
        "EwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSQAwRgIhAP2bIWfhf8IjMXVecWqwnAZF\n" +
        "nJLicgzTz2uk+eftaPmOAiEA+3WeR70vKJzRLFrVjdjs7DSCG++qi1HXaYXGbf49\n" +
        "tzo=\n" +
        "-----END CERTIFICATE-----\n";

    /**
     * Parses one PEM text with the JDK's X.509 CertificateFactory. PEM is ASCII, so US_ASCII loses
     * nothing, and malformed text throws.
     */
    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    /**
     * The pin format these tests use is SHA-256 over the whole DER encoding of the certificate (32
     * bytes), not over the public key alone.
     */
    private static byte[] sha256(X509Certificate cert) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
    }

    /** Both checks on; the host trusts the given certificate and pins the given digest. */
    private static CertificateProvider provider(byte[] pin, X509Certificate trusted) {
        return new CertificateProvider() {
            // No client certificate or key is supplied; only the server-side checks are switched
            // on.
            public boolean featureCertificate() { return false; }
            public byte[] provideCertificateBytestream() { return null; }
            public byte[] providePrivateKeyBytestream() { return null; }
            public boolean featureServerCert() { return true; }
            public boolean featureFingerPrint() { return true; }
            public byte[][] provideServerFingerPrintByteStreams() { return new byte[][] {pin}; }
            // The host check compares full encoded bytes. An encoding failure is rethrown as
            // AssertionError, so it shows as a test error rather than a quiet false.
            public boolean verifyServerCertificate(byte[] certificate) {
                try {
                    return Arrays.equals(certificate, trusted.getEncoded());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    @Test
    public void aLinkedChainWithThePinnedAndTrustedCertificatePasses() throws Exception {
        X509Certificate leaf = cert(LEAF);
        X509Certificate ca = cert(CA);
        // The pin is the CA's digest while the host check trusts the leaf, so each check is met by
        // a different member of the chain.
        assertTrue(new CertificateProviderEx(provider(sha256(ca), leaf))
            .validateServerCertificateChain(new X509Certificate[] {leaf, ca}));
    }

    @Test
    public void aPinnedChainPassesWhenTheHostCheckIsOff() throws Exception {
        X509Certificate leaf = cert(LEAF);
        X509Certificate ca = cert(CA);
        byte[] pin = sha256(ca);
        CertificateProvider pinOnly = new CertificateProvider() {
            public boolean featureCertificate() { return false; }
            public byte[] provideCertificateBytestream() { return null; }
            public byte[] providePrivateKeyBytestream() { return null; }
            // The host check is off and verifyServerCertificate always answers false, so passing
            // shows it is not consulted in this mode.
            public boolean featureServerCert() { return false; }
            public boolean featureFingerPrint() { return true; }
            public byte[][] provideServerFingerPrintByteStreams() { return new byte[][] {pin}; }
            public boolean verifyServerCertificate(byte[] certificate) { return false; }
        };
        assertTrue(new CertificateProviderEx(pinOnly).validateServerCertificateChain(new X509Certificate[] {leaf, ca}));
    }

    @Test
    public void aChainWithoutThePinFails() throws Exception {
        X509Certificate leaf = cert(LEAF);
        X509Certificate ca = cert(CA);
        // The pin is OTHER's digest, which neither leaf nor CA has, while the host check still
        // accepts the leaf. The pin failure alone must reject the chain.
        assertFalse(new CertificateProviderEx(provider(sha256(cert(OTHER)), leaf))
            .validateServerCertificateChain(new X509Certificate[] {leaf, ca}));
    }

    @Test
    public void aPinnedCertificateAppendedToAnUnlinkedChainFails() throws Exception {
        X509Certificate leaf = cert(LEAF);
        X509Certificate other = cert(OTHER);
        // The pinned digest does appear in this chain, so rejection has to come from OTHER not
        // being linked to the leaf.
        assertFalse(new CertificateProviderEx(provider(sha256(other), leaf))
            .validateServerCertificateChain(new X509Certificate[] {leaf, other}));
    }
}
