/*
 * Checks the server certificate received during the TLS handshake. validate converts the
 * certificate to a JCA X509Certificate through the BouncyCastle provider, then checks in turn the
 * host name, the validity period at the current time, and the public key. The first failed check
 * throws IOException and stops the rest. EidTlsAuthentication calls validate for the leaf
 * certificate of each chain it receives.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import de.zalvenex.org.bouncycastle.cert.X509CertificateHolder;
import de.zalvenex.org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import de.zalvenex.org.bouncycastle.crypto.params.RSAKeyParameters;
import de.zalvenex.org.bouncycastle.est.jcajce.JsseDefaultHostnameAuthorizer;
import de.zalvenex.org.bouncycastle.jce.provider.BouncyCastleProvider;
import de.zalvenex.org.bouncycastle.tls.ClientCertificateType;
import de.zalvenex.org.bouncycastle.tls.SignatureAlgorithm;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Collections;

import app.strings.StringTable;

class CertificateValidator {

    private final String hostName;
    private final JsseDefaultHostnameAuthorizer jsseDefaultHostnameAuthorizer;

    /**
     * The host name authorizer is given an empty set.
     */
    CertificateValidator(String hostname) {
        this.hostName = hostname;
        this.jsseDefaultHostnameAuthorizer = new JsseDefaultHostnameAuthorizer(Collections.emptySet());
    }

    /**
     * The key type is derived from the certificate's legacy signature algorithm. RSA keys need a
     * modulus of at least 2048 bits, so a 1024-bit modulus fails and a 2048-bit one passes. ECDSA
     * keys must name a curve OID listed in TlsUtils.VALID_CERT_CURVES. Any other key type matches
     * no case, leaves keyOk false and is rejected.
     */
    void validateKey(ZalvenexTlsCertificate certificate) throws IOException {
        short keyAlgorithm = SignatureAlgorithm.getClientCertificateType(certificate.getLegacySignatureAlgorithm());
        boolean keyOk = false;
        switch (keyAlgorithm) {
            case ClientCertificateType.rsa_sign:
                RSAKeyParameters pubKeyRSA = certificate.getPubKeyRSA();
                int bitLength = pubKeyRSA.getModulus().bitLength();
                keyOk = bitLength >= 2048;
                break;
            case ClientCertificateType.ecdsa_sign:
                SubjectPublicKeyInfo subjectPublicKeyInfo = certificate.getCertificate().getSubjectPublicKeyInfo();
                ASN1ObjectIdentifier ecParameter = ASN1ObjectIdentifier.getInstance(subjectPublicKeyInfo.getAlgorithm().getParameters());
                keyOk = TlsUtils.VALID_CERT_CURVES.contains(ecParameter);
                break;
        }
        if (!keyOk) {
            throw new IOException("Unsupported Public Key");
        }
    }

    private void validateHostname(X509Certificate x509Certificate) throws IOException {
        boolean correctHostname = jsseDefaultHostnameAuthorizer.verify(hostName, x509Certificate);
        if (!correctHostname) {
            throw new IOException(StringTable.get(8997));
        }
    }

    /**
     * checkValidity compares against the current system time. Both expired and not-yet-valid
     * certificates map to the same IOException.
     */
    void validateValidityPeriod(X509Certificate x509Certificate) throws IOException {
        try {
            x509Certificate.checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            throw new IOException("Certificate is not valid", e);
        }
    }

    /**
     * The order is fixed: host name, then validity, then key. Conversion failures surface as
     * IOException, like the validation failures.
     */
    void validate(ZalvenexTlsCertificate zalvenexTlsCertificate) throws IOException {
        try {
            X509Certificate x509Certificate = new JcaX509CertificateConverter()
                    .setProvider(new BouncyCastleProvider())
                    .getCertificate(new X509CertificateHolder(zalvenexTlsCertificate.getCertificate()));
            validateHostname(x509Certificate);
            validateValidityPeriod(x509Certificate);
            validateKey(zalvenexTlsCertificate);
        } catch (CertificateException e) {
            throw new IOException("Failed to convert to x509certificate", e);
        }
    }
}
