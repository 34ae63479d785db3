package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.org.bouncycastle.tls.TlsClientProtocol;

/**
 * The TLS-PSK connection to the eID server (PAOS), keyed by the TCToken's session.
 */
public final class EidServerConnection extends TlsConnection {

    EidServerConnection(Connection base, TlsClientProtocol protocol, ZalvenexTlsClient client) {
        super(base, protocol, client);
    }
}
