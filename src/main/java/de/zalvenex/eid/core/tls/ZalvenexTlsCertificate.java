/*
 * Re-parses a TLS certificate from its encoded bytes as a BouncyCastle certificate and exposes the
 * parsed ASN.1 structure that the base class keeps protected. CertificateValidator uses it to
 * build an X509CertificateHolder and to read the public key info.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.asn1.x509.Certificate;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.io.IOException;

public class ZalvenexTlsCertificate extends BcTlsCertificate {

    ZalvenexTlsCertificate(BcTlsCrypto crypto, TlsCertificate tlsCertificate) throws IOException {
        super(crypto, tlsCertificate.getEncoded());
    }

    public Certificate getCertificate() {
        return this.certificate;
    }

}
