/*
 * Pairs a plain connection with a TLS protocol whose handshake is done. Host, port and socket
 * queries go to the plain connection, while the streams come from the TLS protocol, so application
 * data passes through TLS. The TLS client is kept only to answer getPeerCertificate.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.org.bouncycastle.tls.TlsClientProtocol;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection after its TLS handshake: reads and writes go through the TLS layer.
 */
abstract class TlsConnection extends Connection {

    private final Connection base;
    private final TlsClientProtocol protocol;
    private final ZalvenexTlsClient client;

    TlsConnection(Connection base, TlsClientProtocol protocol, ZalvenexTlsClient client) {
        this.base = base;
        this.protocol = protocol;
        this.client = client;
    }

    @Override
    public String getHost() {
        return base.getHost();
    }

    @Override
    public int getPort() {
        return base.getPort();
    }

    @Override
    public Socket getSocket() {
        return base.getSocket();
    }

    @Override
    public InputStream getInputStream() {
        return protocol.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() {
        return protocol.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        // The TLS layer is closed before the plain connection beneath it.
        protocol.close();
        base.close();
    }

    public TlsCertificate getPeerCertificate() {
        return client.getPeerCertificate();
    }
}
