package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.org.bouncycastle.tls.TlsClientProtocol;

/**
 * The TLS connection to the eService (TCToken, refresh address).
 */
public final class EserviceConnection extends TlsConnection {

    EserviceConnection(Connection base, TlsClientProtocol protocol, ZalvenexTlsClient client) {
        super(base, protocol, client);
    }
}
