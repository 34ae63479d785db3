package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.tls.TlsClient;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;

/**
 * A TLS client of the eID connections: after the handshake it holds the server's checked certificate.
 */
interface ZalvenexTlsClient extends TlsClient {

    TlsCertificate getPeerCertificate();
}
