/*
 * Both factory methods follow the same sequence. Each opens the plain connection with the default
 * proxy client and socket factory, builds a TLS client with fresh BouncyCastle crypto over a new
 * SecureRandom, runs the handshake over the plain streams, and wraps all three in the matching
 * connection type. They differ only in the client: the eID server gets a PSK client keyed by the
 * session id and key, and the eService gets a client that checks certificates.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.ProxyUsage;
import de.zalvenex.eid.core.proxy.HttpProxyClient;
import de.zalvenex.org.bouncycastle.tls.BasicTlsPSKIdentity;
import de.zalvenex.org.bouncycastle.tls.TlsClientProtocol;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;

import javax.net.SocketFactory;

/**
 * Opens a connection (through the system's proxy where one is set) and runs the TLS handshake on it.
 */
final class TlsConnectionFactory {

    private TlsConnectionFactory() {
    }

    static EidServerConnection eidServerConnection(int connectionTimeoutMs, int connectionRetries,
            long connectionRetryInterval, ProxyUsage proxyUsage, InetSocketAddress targetAddress, String id,
            byte[] preSharedKey) throws ConnectionBuilderException {
        Connection base = BaseConnectionFactory.connection(HttpProxyClient.getDefault(), SocketFactory.getDefault(),
                connectionTimeoutMs, connectionRetries, connectionRetryInterval, proxyUsage, targetAddress);
        BcTlsCrypto crypto = new BcTlsCrypto(new SecureRandom());
        // The id and the preSharedKey become the PSK identity, and the target's host name is
        // passed to the client as well.
        EidServerPskClient client = new EidServerPskClient(crypto, new BasicTlsPSKIdentity(id, preSharedKey),
                targetAddress.getHostName());
        return new EidServerConnection(base, handshake(base, client), client);
    }

    static EserviceConnection eserviceConnection(int connectionTimeoutMs, int connectionRetries,
            long connectionRetryInterval, ProxyUsage proxyUsage, InetSocketAddress targetAddress)
            throws ConnectionBuilderException {
        Connection base = BaseConnectionFactory.connection(HttpProxyClient.getDefault(), SocketFactory.getDefault(),
                connectionTimeoutMs, connectionRetries, connectionRetryInterval, proxyUsage, targetAddress);
        // InetSocketAddress.getHostName can do a reverse lookup when the address was built from a
        // literal IP. The name it returns feeds both SNI and EidTlsAuthentication.
        EserviceTlsClient client = new EserviceTlsClient(new BcTlsCrypto(new SecureRandom()), targetAddress.getHostName());
        return new EserviceConnection(base, handshake(base, client), client);
    }

    private static TlsClientProtocol handshake(Connection base, ZalvenexTlsClient client) throws ConnectionBuilderException {
        try {
            TlsClientProtocol protocol = new TlsClientProtocol(base.getInputStream(), base.getOutputStream());
            // Because the protocol was built on streams, connect runs the whole handshake in
            // blocking mode. It returns once the handshake has finished, or throws.
            protocol.connect(client);
            return protocol;
        } catch (IOException e) {
            try {
                // After a failed handshake the plain connection is closed here, so the caller
                // never holds an open socket without TLS. The IOException is then wrapped in a
                // ConnectionBuilderException.
                base.close();
            } catch (IOException ignored) {
                // the handshake's error is the one reported
            }
            throw new ConnectionBuilderException("TLS handshake failed", e);
        }
    }
}
