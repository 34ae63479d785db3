package de.valvidex.sdk;

/**
 * What the host app hands the ident SDK for its TLS connections: its own client certificate and
 * key, and how to trust the server (pinned SHA-256 fingerprints and/or a check of the server's
 * certificate). Each feature is used only when its flag is on.
 */
public interface CertificateProvider {

    /** Whether a client certificate is presented. */
    boolean featureCertificate();

    /** The client certificate (X.509, DER or PEM). */
    byte[] provideCertificateBytestream();

    /** The client key (unencrypted PKCS#8, RSA). */
    byte[] providePrivateKeyBytestream();

    /** Whether the server's certificates are checked by {@link #verifyServerCertificate(byte[])}. */
    boolean featureServerCert();

    /** Whether the server chain must hold a certificate with one of the pinned fingerprints. */
    boolean featureFingerPrint();

    /** The pinned SHA-256 digests of the DER encoding, 32 bytes each. */
    byte[][] provideServerFingerPrintByteStreams();

    /** True when the host trusts this server certificate (DER). */
    boolean verifyServerCertificate(byte[] certificate);
}
