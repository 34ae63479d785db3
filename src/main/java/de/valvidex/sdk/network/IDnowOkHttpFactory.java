/*
 * Builds the ident SDK's OkHttp client from one trust manager and, when the credential provider
 * yields a key store, client-certificate key managers. The same trust manager goes into both the
 * TLS context and the OkHttp builder. Any key or TLS setup failure becomes an
 * IllegalStateException, so callers get either a client or an unchecked error.
 */
package de.valvidex.sdk.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

/**
 * Builds the ident SDK's HTTP client: server trust by {@link IDNowDefaultTrustManager} (the host's
 * pins and checks, else the platform's), and the host's client certificate when it gives one.
 */
final class IDnowOkHttpFactory {

    private IDnowOkHttpFactory() {
    }

    static OkHttpClient createOkHttpRestClient() {
        try {
            IDNowDefaultTrustManager trustManager = new IDNowDefaultTrustManager();
            KeyManager[] keyManagers = null;
            KeyStore identity = new IDNowDefaultSSLCredentialProvider().provideClientAuthIdentityStore();
            if (identity != null) {
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(identity, "".toCharArray());
                keyManagers = factory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new javax.net.ssl.TrustManager[] {trustManager}, null);
            // OkHttp takes the trust manager beside the socket factory. Passing the same instance
            // keeps its certificate chain handling in step with the handshake.
            return new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory(), trustManager).build();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("Could not set up the TLS client", e);
        }
    }
}
