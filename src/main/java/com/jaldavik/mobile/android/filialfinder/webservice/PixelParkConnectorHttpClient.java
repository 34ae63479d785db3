/*
 * Downloads the whole body of an HTTP GET as a byte array. Connections come from a shared factory
 * and one static parameter set: two connections, a 15 s connect timeout and a 180 s keep-alive.
 * The body is read in 16 KiB blocks. I/O failures are rethrown as HTTPError carrying the URL and
 * the status code, and the connection is disconnected in every case.
 */
package com.jaldavik.mobile.android.filialfinder.webservice;

import com.jaldavik.mobile.android.commons.http.HttpClientParams;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.connector.HTTPClient;
import com.jaldavik.mobile.android.filialfinder.connector.HTTPError;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLException;

import app.strings.StringTable;

public class PixelParkConnectorHttpClient implements HTTPClient {

    private static final int CONNECTION_TIMEOUT = 15000;

    private static final int KEEP_ALIVE_IN_MS = 180000;

    private static HttpClientParams clientParams = new HttpClientParams();

    static {
        clientParams.maxConnections = 2;
        clientParams.connectionTimeout = CONNECTION_TIMEOUT;
        clientParams.keepAliveInMs = KEEP_ALIVE_IN_MS;
    }

    private static final int BLOCK_SIZE = 16384;

    private static final String TAG = LogUtils.getLogTag(PixelParkConnectorHttpClient.class);

    @Override
    public byte[] processRequest(String accessURL) throws HTTPError {
        HttpURLConnection conn = null;
        // Stays -1 when the failure happens before a response code arrives, so HTTPError tells "no
        // response" apart from a real HTTP status.
        int statusCode = -1;
        try {
            System.setProperty(StringTable.get(16346), "2");
            conn = HttpUrlConnectionFactory.createUrlConnection(clientParams, accessURL);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // For status codes of 400 and above, getInputStream throws IOException, so an error
            // page becomes an HTTPError with that code, not a returned body.
            statusCode = conn.getResponseCode();
            DataInputStream is = new DataInputStream(conn.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final byte[] buf = new byte[BLOCK_SIZE];
            int read;
            // Each read returns up to 16384 bytes and the loop ends at -1, so bodies of any length
            // are gathered.
            while ((read = is.read(buf, 0, buf.length)) != -1) {// -1 bedeutet EOF
                baos.write(buf, 0, read);
            }
            baos.flush();
            return baos.toByteArray();
        } catch (InterruptedIOException e) {
            throw new HTTPError(accessURL, statusCode, e);
        } catch (final SSLException e) {
            throw new HTTPError(accessURL, statusCode, "Zertifikatsfehler", e);
        } catch (IOException e) {
            throw new HTTPError(accessURL, statusCode, e);
        } finally {
            // Null when createUrlConnection itself failed.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }


}
