/*
 * Acts as the TLS client's authentication callback. It receives the server's certificate chain
 * during the handshake, converts every entry to ZalvenexTlsCertificate, validates only the first
 * (leaf) entry with CertificateValidator, and keeps it for getCertificate. The client sends no
 * certificate of its own.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.tls.Certificate;
import de.zalvenex.org.bouncycastle.tls.CertificateRequest;
import de.zalvenex.org.bouncycastle.tls.TlsAuthentication;
import de.zalvenex.org.bouncycastle.tls.TlsCredentials;
import de.zalvenex.org.bouncycastle.tls.TlsServerCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import de.zalvenex.org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.io.IOException;

import app.strings.StringTable;

class EidTlsAuthentication implements TlsAuthentication {
    private final BcTlsCrypto tlsCrypto;
    private final CertificateValidator certificateValidator;
    private TlsCertificate certificate;

    EidTlsAuthentication(BcTlsCrypto tlsCrypto, String hostname) {
        this.tlsCrypto = tlsCrypto;
        this.certificateValidator = new CertificateValidator(hostname);
    }

    TlsCertificate getCertificate() {
        if (certificate == null) {
            throw new IllegalStateException(StringTable.get(11101));
        }
        return certificate;
    }

    @Override
    public void notifyServerCertificate(TlsServerCertificate serverCertificate) throws IOException {
        Certificate tlsCertificateLegacy = serverCertificate.getCertificate();
        TlsCertificate[] certificates = tlsCertificateLegacy.getCertificateList();
        ZalvenexTlsCertificate[] certificateList = convertCerts(tlsCrypto, certificates);
        ZalvenexTlsCertificate eidServerCert = certificateList[0];
        this.certificateValidator.validate(eidServerCert);
        this.certificate = eidServerCert;
    }

    private static ZalvenexTlsCertificate[] convertCerts(BcTlsCrypto tlsCrypto, TlsCertificate... certificates) throws IOException {
        ZalvenexTlsCertificate[] chain = new ZalvenexTlsCertificate[certificates.length];
        for (int i = 0; i < certificates.length; ++i) {
            chain[i] = convertCert(tlsCrypto, certificates[i]);
        }
        return chain;
    }

    private static ZalvenexTlsCertificate convertCert(BcTlsCrypto tlsCrypto, TlsCertificate tlsCertificate) throws IOException {
        return new ZalvenexTlsCertificate(tlsCrypto, tlsCertificate);
    }

    /**
     * Returning null means no client certificate is offered when the server asks for one.
     */
    @Override
    public TlsCredentials getClientCredentials(CertificateRequest certificateRequestLegacy) {
        return null;
    }
}
