/*
 * Implements X509TrustManager by wrapping the platform's default trust manager. Client checks and
 * accepted issuers go straight to the platform. Server checks use the configured provider's chain
 * validation when that provider enables a server-cert or fingerprint check, and the platform's
 * validation otherwise. The overload that takes a host runs the platform's hostname-aware check
 * first and then this server check, so on that path both must pass.
 */
package de.valvidex.sdk.network;

import android.net.http.X509TrustManagerExtensions;

import de.valvidex.sdk.CertificateProvider;
import de.valvidex.sdk.Config;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.strings.StringTable;

public class IDNowDefaultTrustManager implements X509TrustManager {

    private final X509TrustManager systemTrustManager;
    private final X509TrustManagerExtensions systemTrustManagerExt;

    public IDNowDefaultTrustManager() throws GeneralSecurityException {
        systemTrustManager = createSystemTrustManager();
        // Wraps the same platform manager to reach the check that takes a host name.
        systemTrustManagerExt = new X509TrustManagerExtensions(systemTrustManager);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificateChain, String authType) throws CertificateException {

        // Read on every call, so a change to the configuration applies to the next handshake.
        CertificateProvider provider = Config.CERTIFICATE_PROVIDER;

        if ( provider == null || (!provider.featureServerCert() && !provider.featureFingerPrint()) ) {
            // Without a provider or its checks, fall back to the platform's validation
            systemTrustManager.checkServerTrusted(certificateChain, authType);
            return;
        }

        CertificateProviderEx providerEx = new CertificateProviderEx(provider);

        if (!providerEx.validateServerCertificateChain(certificateChain)) {
            // X509TrustManager signals rejection only by throwing. Returning normally would accept
            // the chain.
            throw new CertificateException(StringTable.get(15987));
        }
    }

    /**
     * The platform check throws first if the chain or host fails. Then the provider check runs. On
     * success the received chain is returned as a list, in the same order.
     */
    public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) throws CertificateException {
        systemTrustManagerExt.checkServerTrusted(chain, authType, host);
        checkServerTrusted(chain, authType);
        return Arrays.asList(chain);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }

    private static boolean isFingerprintTrusted(final byte[] certDigest, final byte[][] digestBytes) {
        for(byte[] bytes: digestBytes ) {
            if (Arrays.equals(certDigest, bytes)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trusted CA
     * store.
     */
    private static X509TrustManager createSystemTrustManager() throws GeneralSecurityException {

        final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(defaultAlgorithm);
        factory.init((KeyStore) null);
        // Uses the first manager the factory returns, cast to X509TrustManager.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }
}
