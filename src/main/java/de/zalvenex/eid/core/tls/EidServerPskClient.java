/*
 * Configures a BouncyCastle PSK TLS client for the eID server. It allows only TLS 1.2, a fixed
 * list of RSA-PSK cipher suites, RSA signatures with SHA-512/384/256, and DH groups of at least
 * 2048 bits. It sends SNI for the host name. The server certificate is checked through an
 * EidTlsAuthentication created for the same host name, and getPeerCertificate returns the
 * certificate it accepted.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.tls.DefaultTlsDHGroupVerifier;
import de.zalvenex.org.bouncycastle.tls.DefaultTlsKeyExchangeFactory;
import de.zalvenex.org.bouncycastle.tls.HashAlgorithm;
import de.zalvenex.org.bouncycastle.tls.NameType;
import de.zalvenex.org.bouncycastle.tls.PSKTlsClient;
import de.zalvenex.org.bouncycastle.tls.ProtocolVersion;
import de.zalvenex.org.bouncycastle.tls.ServerName;
import de.zalvenex.org.bouncycastle.tls.SignatureAlgorithm;
import de.zalvenex.org.bouncycastle.tls.TlsAuthentication;
import de.zalvenex.org.bouncycastle.tls.TlsDHGroupVerifier;
import de.zalvenex.org.bouncycastle.tls.TlsKeyExchangeFactory;
import de.zalvenex.org.bouncycastle.tls.TlsPSKIdentity;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

final class EidServerPskClient extends PSKTlsClient implements ZalvenexTlsClient {
    private static final ProtocolVersion MINIMUM_VERSION = ProtocolVersion.TLSv12;
    // RSA-PSK cipher suite codes
    private static final int[] CIPHERSUITES = new int[] {
            183,
            173,
            182,
            172,
            149,
    };

    private static final Short[] HASH_ALGORITHMS = new Short[] { HashAlgorithm.sha512, HashAlgorithm.sha384, HashAlgorithm.sha256 };
    private static final Short[] SIGNATURE_ALGORITHMS = new Short[] { SignatureAlgorithm.rsa };

    private final EidTlsAuthentication tlsAuthentication;
    private final String hostname;

    EidServerPskClient(BcTlsCrypto crypto, TlsPSKIdentity tlsPSKIdentity, String hostname) {
        super(crypto, tlsPSKIdentity);
        this.hostname = hostname;
        tlsAuthentication = new EidTlsAuthentication(crypto, hostname);
    }

    @Override
    public TlsDHGroupVerifier getDHGroupVerifier() {
        // Accepts only the TlsUtils.TLS_CURVES group, with a minimum prime size of 2048 bits.
        return new DefaultTlsDHGroupVerifier(new Vector<>(Collections.singleton(TlsUtils.TLS_CURVES)), 2048);
    }

    @Override
    public TlsKeyExchangeFactory getKeyExchangeFactory() {
        return new DefaultTlsKeyExchangeFactory();
    }

    @Override
    protected ProtocolVersion[] getSupportedVersions() {
        // only() returns an array holding just this version, so no other TLS version is offered.
        return MINIMUM_VERSION.only();
    }

    @Override
    protected Vector getSupportedSignatureAlgorithms() {
        // Pairs the RSA signature algorithm with each listed hash, in the order given.
        return TlsUtils.createSignatureAlgorithms(context.getCrypto(), Arrays.asList(SIGNATURE_ALGORITHMS),
                Arrays.asList(HASH_ALGORITHMS));
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Hashtable getClientExtensions() throws IOException {
        // The superclass builds the default extensions. TlsUtils.replaceGroupExtension then
        // rewrites the supported-groups entry, and its result is stored in the inherited
        // supportedGroups field so that the handshake uses the same groups.
        Hashtable clientExtensions = super.getClientExtensions();
        supportedGroups = TlsUtils.replaceGroupExtension(clientExtensions);
        return clientExtensions;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected Vector getSNIServerNames() {
        final Vector result = new Vector();
        // The SNI entry carries the host name as UTF-8 bytes.
        result.add(new ServerName(NameType.host_name, hostname.getBytes(StandardCharsets.UTF_8)));
        return result;
    }

    @Override
    public int[] getCipherSuites() {
        // Returns a copy so that callers cannot change the shared static array.
        return CIPHERSUITES.clone();
    }

    @Override
    public TlsAuthentication getAuthentication() {
        return this.tlsAuthentication;
    }

    @Override
    public TlsCertificate getPeerCertificate() {
        // Throws IllegalStateException until the handshake has delivered and validated the server
        // certificate.
        return tlsAuthentication.getCertificate();
    }
}
