/*
 * Sends WebView resource loads through an OkHttp client and answers client-certificate requests
 * with the configured credentials. shouldInterceptRequest fetches the request URL again,
 * synchronously, and hands the response body stream to WebView, with a MIME type and charset
 * parsed from Content-Type. If the fetch throws or the response has no Content-Type, an empty
 * WebResourceResponse is returned instead. Client-certificate requests take their key and chain
 * from IDNowDefaultSSLCredentialProvider, and the default handling is used when either is null.
 */
package de.valvidex.sdk.network;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.strings.StringTable;

public class IDNowOkHttpWebViewClient extends WebViewClient
{
    private static final String CHARSET = "charset";
    private static final String UTF8 = "UTF-8";
    private static final String VALUE_DELIMITER = "=";
    private static final String PARTS_DELIMITER = ";";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    /**
     * One client per WebViewClient instance, built by the factory, is shared by all intercepted
     * loads.
     */
    private final OkHttpClient okHttpClient = IDnowOkHttpFactory.createOkHttpRestClient();

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        Response httpResponse = null;
        try {

            final String url = request.getUrl().toString();

            // Built from the URL alone, so OkHttp sends a GET whatever the original request's
            // method or headers were.
            final Request okHttpRequest = new Request.Builder().url(url).build();
            final Call okHttpResponse = okHttpClient.newCall(okHttpRequest);

            // execute() blocks the calling thread until the response headers arrive.
            httpResponse = okHttpResponse.execute();

            final String contentType = httpResponse.header(HEADER_CONTENT_TYPE);

            if(contentType != null) {

                // The open body stream passes to WebView, which is why the response is not closed
                // on this path.
                final InputStream inputStream = httpResponse.body().byteStream();
                final String mimeType = getMimeType(contentType);
                final String encoding = getCharset(contentType);

                return new WebResourceResponse(mimeType, encoding, inputStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when there is no Content-Type or an exception occurred. A response that was
        // obtained is closed here.
        if (httpResponse != null) httpResponse.close();
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

        IDNowDefaultSSLCredentialProvider sslDefaults = new IDNowDefaultSSLCredentialProvider();

        PrivateKey privateKey = null;
        X509Certificate[] cert = null;

        try {
            privateKey = sslDefaults.provideClientAuthPrivateKey();
            cert = sslDefaults.provideClientAuthCertificateChain();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (privateKey == null || cert == null) {
            super.onReceivedClientCertRequest(view, request);
            return;
        }

        request.proceed(privateKey, cert);
    }

    /**
     * For "text/html; charset=utf-8" this returns "text/html". Without a ';' the header is
     * returned untrimmed.
     */
    private String getMimeType(String contentType) {

        if (contentType.contains(PARTS_DELIMITER)) {
            return contentType.split(PARTS_DELIMITER)[0].trim();
        } else {
            return contentType;
        }
    }

    private String getCharset(String contentType) {

        // The text after the first delimiter is split on '='. When the key starts with "charset",
        // the trimmed value is uppercased, so " charset= utf-8" yields "UTF-8". Any other shape
        // falls back to UTF-8.
        if (contentType.contains(StringTable.get(8988))) {
            String[] split = contentType.split(StringTable.get(8988));
            String[] pairs = split[1].split(VALUE_DELIMITER);

            if (pairs[0].trim().startsWith(CHARSET)) return pairs[1].trim().toUpperCase();
            else return UTF8;
        }
        else return UTF8;
    }
}
