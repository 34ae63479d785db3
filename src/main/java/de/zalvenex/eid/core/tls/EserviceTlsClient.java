/*
 * Sets up a BouncyCastle TLS client for the eService. It limits the version to TLS 1.2, replaces
 * the groups offered in the client hello, sends the host name as SNI, and returns an
 * EidTlsAuthentication built for the same host name as its authentication. That object is created
 * once per client and also answers getPeerCertificate.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.tls.DefaultTlsClient;
import de.zalvenex.org.bouncycastle.tls.NameType;
import de.zalvenex.org.bouncycastle.tls.ProtocolVersion;
import de.zalvenex.org.bouncycastle.tls.ServerName;
import de.zalvenex.org.bouncycastle.tls.TlsAuthentication;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The TLS client towards the eService (TLS 1.2, certificate checked like the eID server's).
 */
final class EserviceTlsClient extends DefaultTlsClient implements ZalvenexTlsClient {

    private final EidTlsAuthentication tlsAuthentication;
    private final String hostname;

    EserviceTlsClient(BcTlsCrypto crypto, String hostname) {
        super(crypto);
        this.hostname = hostname;
        this.tlsAuthentication = new EidTlsAuthentication(crypto, hostname);
    }

    @Override
    protected ProtocolVersion[] getSupportedVersions() {
        return ProtocolVersion.TLSv12.only();
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Hashtable getClientExtensions() throws IOException {
        Hashtable clientExtensions = super.getClientExtensions();
        // The superclass's extensions are kept, except that supported groups are overwritten with
        // the TlsUtils list. The same list is stored in supportedGroups, so the client's own
        // record of its groups matches what it offered.
        supportedGroups = TlsUtils.replaceGroupExtension(clientExtensions);
        return clientExtensions;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected Vector getSNIServerNames() {
        final Vector result = new Vector();
        // The only SNI entry is a host_name holding the host encoded as UTF-8 bytes.
        result.add(new ServerName(NameType.host_name, hostname.getBytes(StandardCharsets.UTF_8)));
        return result;
    }

    @Override
    public TlsAuthentication getAuthentication() {
        return tlsAuthentication;
    }

    @Override
    public TlsCertificate getPeerCertificate() {
        return tlsAuthentication.getCertificate();
    }
}
