/*
 * Builds EserviceConnection objects for tests without any real TLS. The protocol object's streams
 * read a fixed answer string and write into a memory buffer. The client part reports a freshly
 * generated self-signed certificate as its peer certificate. The caller's socket becomes the base
 * connection, so the test can check afterwards whether the code under test closed it.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.asn1.x500.X500Name;
import de.zalvenex.org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import de.zalvenex.org.bouncycastle.jce.provider.BouncyCastleProvider;
import de.zalvenex.org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import de.zalvenex.org.bouncycastle.tls.DefaultTlsClient;
import de.zalvenex.org.bouncycastle.tls.TlsAuthentication;
import de.zalvenex.org.bouncycastle.tls.TlsClientProtocol;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

/** Eservice connections past their handshake that give a fixed HTTP answer, over a socket the test can watch. */
public final class ReplayedEserviceConnections {

  /**
   * Shared by the client and the generated certificates.
   */
  private static final BcTlsCrypto CRYPTO = new BcTlsCrypto(new SecureRandom());

  private ReplayedEserviceConnections() {
  }

  /**
   * A client that reports a fixed peer certificate as if a handshake had taken place.
   */
  private static final class HandshakenClient extends DefaultTlsClient implements ZalvenexTlsClient {
    private final TlsCertificate certificate;

    HandshakenClient(TlsCertificate certificate) {
      super(CRYPTO);
      this.certificate = certificate;
    }

    @Override
    public TlsAuthentication getAuthentication() {
      // No handshake runs, so any request for authentication fails at once.
      throw new UnsupportedOperationException();
    }

    @Override
    public TlsCertificate getPeerCertificate() {
      return certificate;
    }
  }

  public static EserviceConnection answering(String answer, Socket socket) throws Exception {
    // Encoded as US-ASCII, so the answer must hold only ASCII characters to be replayed byte for
    // byte.
    InputStream in = new ByteArrayInputStream(answer.getBytes(StandardCharsets.US_ASCII));
    // Collects everything the code under test sends; nothing reads it back.
    OutputStream out = new ByteArrayOutputStream();
    // No connect is called on the protocol, so no handshake happens. The overridden getters hand
    // out the plain buffers, so reads and writes skip TLS records.
    TlsClientProtocol protocol = new TlsClientProtocol(in, out) {
      @Override
      public InputStream getInputStream() {
        return in;
      }

      @Override
      public OutputStream getOutputStream() {
        return out;
      }

      // Does nothing, so closing the protocol leaves the buffers alone, and only the socket's own
      // state shows a close.
      @Override
      public void close() {
      }
    };
    // Host and port are fixed values; the socket is passed through as given.
    return new EserviceConnection(ImmutableBaseConnection.builder().host("eservice.example").port(443).socket(socket).build(),
        protocol, new HandshakenClient(certificate()));
  }

  private static TlsCertificate certificate() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
    generator.initialize(new ECGenParameterSpec("secp256r1"));
    KeyPair keys = generator.generateKeyPair();
    X500Name name = new X500Name("CN=eservice.example");
    // Serial 1 and self-signed; notBefore and notAfter are both the moment of creation.
    byte[] encoded = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(), new Date(), name, keys.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withECDSA").setProvider(new BouncyCastleProvider()).build(keys.getPrivate()))
        .getEncoded();
    return new BcTlsCertificate(CRYPTO, encoded);
  }
}
