/*
 * Wraps the platform's X509 trust manager and can additionally require a voter to accept server
 * chains. Client checks and accepted issuers go straight to the wrapped manager. Server checks run
 * it first and then the voter.
 */
package com.jaldavik.mobile.android.commons.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.strings.StringTable;

public class SFX509TrustManager implements X509TrustManager {

    private X509TrustManager standardTrustManager;
    private IX509TrustManagerVoter voter;

    /**
     * Constructor for SFX509TrustManager.
     *
     * @param ks The source of certificate authorities to be used for validation.
     * @param voter Optional voter that must additionally accept the server chain
     */
    public SFX509TrustManager(KeyStore ks, IX509TrustManagerVoter voter)
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory fall back to the platform's default trusted
        // certificates.
        factory.init(ks);

        TrustManager[] trustManagers = factory.getTrustManagers();
        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException(StringTable.lookup(12647));
        }
        // Only the first manager returned by the factory is kept, and it is cast to
        // X509TrustManager.
        standardTrustManager = (X509TrustManager) trustManagers[0];

        this.voter = voter;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        standardTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // This throws on failure, so the voter only sees chains that already passed standard
        // validation.
        standardTrustManager.checkServerTrusted(chain, authType);

        // With no voter, the standard check alone decides.
        if (voter != null) {
            boolean trust = voter.checkServerTrusted(chain, authType, standardTrustManager);
            if (!trust) {
                // A rejecting voter makes the check fail with a CertificateException that has no
                // message.
                throw new CertificateException();
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return standardTrustManager.getAcceptedIssuers();
    }

}
