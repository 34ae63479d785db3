/*
 * Sends one request over HTTPS to the base URL plus the request's URL suffix. The body is built by
 * RequestCreator and written as UTF-8 JSON. A 200 status returns the response stream, and any
 * other status throws HttpError. The connection is kept in a field so that abort can disconnect
 * it; each instance remembers only its latest connection.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.StreamConvert;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.http.HttpClientParams;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.smob.android.alarm.request.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

import app.strings.StringTable;

public class HttpRequester {
    // Member vars:
    private static final int TIMEOUT = 600 * 1000;
    private final String mServerUrl;
    /**
     * Parameters for the HttpClient.
     */
    HttpClientParams clientParams = new HttpClientParams();
    private HttpsURLConnection mUrlConnection;
    private static final int HTTP_OK = 200;

    public HttpRequester(final String urlToUse) {
        this.mServerUrl = urlToUse;
        clientParams.maxConnections = 2;
        // 600 * 1000 = 600,000 ms, i.e. a ten-minute connection timeout.
        clientParams.connectionTimeout = TIMEOUT;
        mUrlConnection = null;
    }

    /**
     * The cast requires the factory to return an HTTPS connection. The certificate voter is chosen
     * by the host of the base URL, not the full request URL.
     */
    public InputStream requestServer(final Request request,
                                     final Protocol.Builder protocolBuilder)
            throws JSONException, IOException, HttpError {
        // Create URL connection
        mUrlConnection = (HttpsURLConnection) HttpUrlConnectionFactory.createUrlConnection(clientParams,
                mServerUrl + request.getUrlSuffix(), SSLFingerprintManager.getInstance().getVoterForHost(new URL(mServerUrl)));

        // The body is built after the connection exists, so the protocol builder is filled in per
        // request.
        RequestCreator requestCreator = new RequestCreator();
        final String requestParamsAsString = requestCreator.createRequestBody(request, protocolBuilder);

        // Send request body
        mUrlConnection.setDoOutput(true);
        // The method name comes from StringTable and must be set before the output stream is
        // opened.
        mUrlConnection.setRequestMethod(StringTable.get(3162));
        mUrlConnection.setRequestProperty("Content-Type",
                "application/json; charset=utf-8");

        final DataOutputStream wr = new DataOutputStream(
                mUrlConnection.getOutputStream());
        // Encoded as UTF-8 to match the charset declared in the header.
        wr.write(requestParamsAsString.getBytes("UTF-8"));
        wr.flush();
        wr.close();
        // Get Response
        if (mUrlConnection.getResponseCode() == HTTP_OK) {
            // The caller owns this stream and must read and close it.
            return mUrlConnection.getInputStream();
        } else {
            // For HttpURLConnection, header field 0 is the status line. When it exists, the error
            // body is read into the exception, or "" is used if there is no error stream.
            if (mUrlConnection.getHeaderField(0) != null) {
                final InputStream errorStream = mUrlConnection.getErrorStream();
                throw new HttpError(mServerUrl, mUrlConnection.getHeaderField(0),
                        errorStream != null ? StreamConvert.convertInputStreamToString(errorStream) : "");
            } else {
                // Without a status line, the exception carries only the URL.
                throw new HttpError(mServerUrl);
            }
        }
    }

    public void abort() {
        // The local copy lets the null check and disconnect act on the same connection, even if
        // requestServer replaces the field meanwhile.
        HttpsURLConnection urlConnection = this.mUrlConnection;
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }
}
