/*
 * Supplies the configured client certificate and private key when a server asks for client
 * authentication. It also rechecks, against the provider's checks, a server certificate that
 * WebView reports with an SSL error. A missing credential, a missing or inactive provider, or an
 * Android version below Q leads to WebViewClient's default handling.
 */
package de.valvidex.sdk.network;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.valvidex.sdk.CertificateProvider;
import de.valvidex.sdk.Config;
import de.valvidex.sdk.util.Util_Log;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import app.strings.StringTable;

public class IDNowWebViewClient extends WebViewClient {

    private static final String LOGTAG = "IDNowWebViewClient";

    @Override
    public void onReceivedClientCertRequest( WebView view, ClientCertRequest request ) {

        IDNowDefaultSSLCredentialProvider sslDefaults = new IDNowDefaultSSLCredentialProvider();

        PrivateKey privateKey = null;
        X509Certificate[] cert = null;

        try {
            privateKey = sslDefaults.provideClientAuthPrivateKey();
            cert = sslDefaults.provideClientAuthCertificateChain();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Credential loading failures are only printed, then handled the same way as a disabled
        // feature.
        if (privateKey == null || cert == null) {
            super.onReceivedClientCertRequest( view, request);
            return;
        }

        request.proceed( privateKey, cert );
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        CertificateProvider providerIDNow = Config.CERTIFICATE_PROVIDER;

        if ( providerIDNow == null
                || (!providerIDNow.featureServerCert() && !providerIDNow.featureFingerPrint())
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
            super.onReceivedSslError(view, handler, error);
            return;
        }

        CertificateProviderEx providerIDNowEx = new CertificateProviderEx(providerIDNow);

        // Only the single certificate carried by the error is validated. That passes the linkage
        // step at once, and every enabled check must match this one certificate.
        if (providerIDNowEx.validateServerCertificateChain(new X509Certificate[]{ error.getCertificate().getX509Certificate() })) {
            handler.proceed();
        } else {
            // Logs the SslError text, then cancels the load.
            Util_Log.d(LOGTAG, new StringBuilder(StringTable.get(5895)).append(error.toString()).toString());
            handler.cancel();
        }
    }

}
