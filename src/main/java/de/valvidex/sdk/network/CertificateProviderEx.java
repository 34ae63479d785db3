/*
 * Checks a server certificate chain against the optional checks of a CertificateProvider: a
 * SHA-256 fingerprint match and a match done by the provider itself on the encoded certificate.
 * The chain must first be linked, with each certificate issued and signed by the one after it.
 * Then each enabled check must succeed for at least one certificate in the chain. With neither
 * check enabled, any chain passes without being inspected. The trust manager and the WebView
 * client shown here build one around the configured provider for each validation.
 */
package de.valvidex.sdk.network;

import de.valvidex.sdk.CertificateProvider;
import de.valvidex.sdk.util.Util_Log;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import app.strings.StringTable;

public class CertificateProviderEx {

    private static final String LOGTAG = "CertificateProviderEx";

    private final CertificateProvider provider;

    CertificateProviderEx(CertificateProvider provider) {
        this.provider = provider;
    }

    /**
     * Validates the {@code certificateChain} presented by the server.
     * Tries each item of the chain for trust if {@link CertificateProvider#featureFingerPrint()} is {@code true}.
     * @return Success or failure as type {@code boolean}
     */
    boolean validateServerCertificateChain(X509Certificate[] certificateChain) {

        // Neither check is enabled, so nothing about the chain is examined, not even its linkage.
        if(!provider.featureServerCert() && !provider.featureFingerPrint()) {
            return true;
        }

        // An empty or one-element array passes this step, so the checks below may see a single
        // unlinked certificate.
        if (!isChainLinked(certificateChain)) {
            return false;
        }

        boolean fingerprintTrust = false;

        if (provider.featureFingerPrint()) {

            // Each entry is compared byte for byte with a raw 32-byte SHA-256 digest, so entries
            // must be in that raw form.
            byte[][] fingerprints = provider.provideServerFingerPrintByteStreams();

            try {

                // Any failure here or in encoding rejects the whole chain instead of skipping the
                // fingerprint check.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");

                for(X509Certificate cert : certificateChain) {
                    // digest() resets the MessageDigest after each call, so one instance can be
                    // reused for every certificate.
                    byte[] certDigest = digest.digest(cert.getEncoded());
                    if (CertificateProviderEx.isFingerprintTrusted(certDigest, fingerprints)) {
                        fingerprintTrust = true;
                        break;
                    }
                }

            } catch (NoSuchAlgorithmException | CertificateEncodingException e) {

                Util_Log.e(LOGTAG, StringTable.get(9574));

                return false;
            }
        }

        boolean certificateTrust = false;

        if ( provider.featureServerCert() ) {

            // There is no break, so every certificate is passed to the provider even after a
            // match. An encoding failure on any of them rejects the chain.
            for (Certificate cert : certificateChain) {

                boolean found;

                try {
                    found = provider.verifyServerCertificate(cert.getEncoded());
                } catch (CertificateEncodingException e) {
                    Util_Log.e(LOGTAG, StringTable.get(9574));
                    return false;
                }

                if (found) {
                    certificateTrust = true;
                }
            }
        }

        // A disabled check counts as passed. For example, with server-cert on, fingerprint off and
        // no provider match: (false || false) && (false || true) gives false.
        return (certificateTrust || !provider.featureServerCert())
                && (fingerprintTrust || !provider.featureFingerPrint());
    }

    /**
     * Expects leaf-first order: element i must name element i+1 as issuer and be signed by its
     * public key. Any verify failure, such as a bad signature or an unsupported algorithm, returns
     * false.
     */
    private static boolean isChainLinked(X509Certificate[] chain) {
        for (int i = 0; i + 1 < chain.length; i++) {
            try {
                if (!chain[i].getIssuerX500Principal().equals(chain[i + 1].getSubjectX500Principal())) {
                    return false;
                }
                chain[i].verify(chain[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear scan for an exact byte-array match. An empty list of fingerprints never matches.
     */
    private static boolean isFingerprintTrusted(byte[] certDigest, byte[][] digestBytes) {
        for (byte[] bytes : digestBytes) {
            if (Arrays.equals(certDigest, bytes)) {
                return true;
            }
        }
        return false;
    }


}
