/*
 * A background task that POSTs a signature over HTTPS and collects the cookies set by a redirect
 * answer. doInBackground takes the signature and the target URL, opens a POST connection checked
 * by the fingerprint manager's trust voter for that host, and writes "signature=<value>" as the
 * form body. Only a 302 response yields a result. Each Set-Cookie header is paired with the
 * redirect Location. Callbacks get notified before the run and with the result unless the task was
 * cancelled. When no callbacks are supplied, a no-op default is used.
 */
package com.jaldavik.smob.android.webviews;

import android.net.Uri;
import android.util.Pair;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.DefaultUrlConnectionSSLSocketFactory;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

public class SilentLogin extends MultithreadedAsyncTask<String, Integer, Pair<String, String>[]> {

    /**
     * Connect timeout in milliseconds.
     */
    public static final int CONNECT_TIMEOUT = 5000;
    private static final String TAG = LogUtils.getLogTag(SilentLogin.class);
    private URL url;

    public static interface Callbacks{
        void onPreExecute();
        void onPostExecute(Pair<String, String>[] result);
    }

    /**
     * Initial value from the string table. It is overwritten with the encoded signature query by
     * appendSignatureToRequest.
     */
    private String query = StringTable.get(16553);
    /**
     * No-op default so the lifecycle methods can call callbacks without a null check.
     */
    private Callbacks callbacks = new Callbacks() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Pair<String, String>[] result) {
        }
    };

    public SilentLogin(Callbacks callbacks){
        if(callbacks != null){
            this.callbacks = callbacks;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(!isCancelled()){
            callbacks.onPreExecute();
        }
    }
    /**
     * params[0] is the signature and params[1] is the URL. Fewer than two entries throws
     * ArrayIndexOutOfBoundsException. For example, a 302 with Location L and two Set-Cookie
     * headers returns [(L, cookie1), (L, cookie2)]. A 302 without cookies returns null. Any other
     * status, or an I/O, algorithm or keystore error, also returns null.
     */
    @Override
    protected Pair<String, String>[] doInBackground(String... params) throws FingerprintSSLHandshakeException {
        List<Pair<String, String>> cookieList = new ArrayList<>();
        HttpsURLConnection httpURLConnection = null;
        try {
            String signature = params[0];
            String urlString = params[1];

            url = new URL(urlString);

            // openConnection is cast to HttpsURLConnection, so the URL must use https.
            httpURLConnection = createHttpURLConnectionFor(url);
            IX509TrustManagerVoter trustManagerVoter = SSLFingerprintManager.getInstance().getVoterForHost(url);
            // The socket factory has to be set before the body is written, because writing opens
            // the connection and starts the TLS handshake.
            httpURLConnection.setSSLSocketFactory(new DefaultUrlConnectionSSLSocketFactory(trustManagerVoter));

            appendSignatureToRequest(signature, httpURLConnection);

            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String redirectURL = httpURLConnection.getHeaderField("Location");
                List<String> lHeaderList = httpURLConnection.getHeaderFields().get("Set-Cookie");
                Pair<String,String>[] cookieArray = null;
                if (lHeaderList != null && lHeaderList.size() > 0) {
                    for(String cookie : lHeaderList) {
                        cookieList.add(new Pair<>(redirectURL, cookie));
                    }
                    cookieArray = cookieList.toArray(new Pair[lHeaderList.size()]);
                }
                httpURLConnection.disconnect();
                return cookieArray;
            }
        }catch (SSLHandshakeException|IllegalArgumentException e) {
            // Handshake failures and IllegalArgumentException are both reported as
            // FingerprintSSLHandshakeException for the URL.
            throw new FingerprintSSLHandshakeException(url.toString(), e.getMessage());
        }catch (IOException|NoSuchAlgorithmException|KeyStoreException ignore) {
        }finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return null;
    }

    /**
     * URI builder encodes the signature so the body is a valid form query, such as
     * "signature=a%2Bb" for "a+b".
     */
    private void appendSignatureToRequest(String signature, HttpURLConnection httpURLConnection) throws IOException {
        Uri.Builder urlBuilder = new Uri.Builder().appendQueryParameter("signature", signature);
        DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
        query = urlBuilder.build().getQuery();
        dataOutputStream.writeBytes(query);
        dataOutputStream.flush();
        dataOutputStream.close();
    }

    private HttpsURLConnection createHttpURLConnectionFor(URL url) throws IOException {
        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
        httpsUrlConnection.setConnectTimeout(CONNECT_TIMEOUT);
        // Redirects are not followed, so the 302 response and its Set-Cookie and Location headers
        // stay visible to doInBackground.
        httpsUrlConnection.setInstanceFollowRedirects(false);
        // Output must be enabled for the POST body to be written.
        httpsUrlConnection.setDoOutput(true);
        httpsUrlConnection.setRequestMethod("POST");
        httpsUrlConnection.setRequestProperty("Accept", "text/html");
        return httpsUrlConnection;
    }

    @Override
    protected void onPostExecute(Pair<String, String>[] result) {
        super.onPostExecute(result);
        if(!isCancelled()){
            callbacks.onPostExecute(result);
        }
    }
}
