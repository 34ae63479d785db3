/*
 * Generates self-signed EC certificates on the fly and runs them through CertificateValidator for
 * one fixed host. certificate(...) sets the common name, the curve and a validity window relative
 * to now, then wraps the DER encoding as ZalvenexTlsCertificate. The second test changes one
 * property at a time from the passing case.
 */
package de.zalvenex.eid.core.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.org.bouncycastle.asn1.x500.X500Name;
import de.zalvenex.org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import de.zalvenex.org.bouncycastle.jce.provider.BouncyCastleProvider;
import de.zalvenex.org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import org.junit.Test;

/** The checks on the eService's and eID server's TLS certificate: host name, validity and key. */
public class CertificateValidatorTest {

  /**
   * One BcTlsCrypto with its own SecureRandom, shared by all certificates.
   */
  private static final BcTlsCrypto CRYPTO = new BcTlsCrypto(new SecureRandom());
  /**
   * Milliseconds in a day, 24 * 3600 * 1000 = 86,400,000.
   */
  private static final long DAY = 24L * 3600 * 1000;

  /**
   * from and to are millisecond offsets from now; -DAY and DAY give a window from yesterday to
   * tomorrow.
   */
  private static ZalvenexTlsCertificate certificate(String host, String curve, long from, long to) throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
    generator.initialize(new ECGenParameterSpec(curve));
    KeyPair keys = generator.generateKeyPair();
    // The host goes only into the CN, and the same name serves as the issuer because the
    // certificate is self-signed.
    X500Name name = new X500Name("CN=" + host);
    long now = System.currentTimeMillis();
    // Serial 1, signed by its own private key with SHA256withECDSA.
    byte[] encoded = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now + from), new Date(now + to), name,
        keys.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withECDSA").setProvider(new BouncyCastleProvider()).build(keys.getPrivate()))
        .getEncoded();
    return new ZalvenexTlsCertificate(CRYPTO, new BcTlsCertificate(CRYPTO, encoded));
  }

  @Test
  public void aCurrentCertificateForTheHostOnAnAcceptedCurvePasses() throws Exception {
    // No exception means it passed: matching CN, now inside the window, and a P-256 key.
    new CertificateValidator("eservice.example").validate(certificate("eservice.example", "secp256r1", -DAY, DAY));
  }

  @Test
  public void anotherHostAnExpiredCertificateOrAnotherCurveIsRefused() throws Exception {
    CertificateValidator validator = new CertificateValidator("eservice.example");
    // Only the CN differs here, and the message is not checked.
    assertThrows(IOException.class, () -> validator.validate(certificate("other.example", "secp256r1", -DAY, DAY)));
    assertEquals("Certificate is not valid", assertThrows(IOException.class,
        () -> validator.validate(certificate("eservice.example", "secp256r1", -2 * DAY, -DAY))).getMessage());
    assertEquals("Unsupported Public Key", assertThrows(IOException.class,
        () -> validator.validate(certificate("eservice.example", "secp256k1", -DAY, DAY))).getMessage());
  }
}
