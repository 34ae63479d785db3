package com.jaldavik.mobile.android.sfpcontent.connector;

import android.util.Pair;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.strings.StringTable;

/**
 * Handles the connection to an SFM server.
 */
public class HttpConnector {
	private static final String TAG = LogUtils.getLogTag(HttpConnector.class);

	/**
	 * Kept between calls, so the three-argument sendRequest uses whatever voter was last passed
	 * in, or null if none was.
	 */
	private IX509TrustManagerVoter voter;

	/**
	 * Sends the message to the given URL, using the given voter for the
	 * certificate check, and returns the connection.
	 * 
	 * @param message
	 * @return the connection to read the response from
	 * @throws IOException
	 */
	public URLConnection sendRequest(Object message,
			List<Pair<String, String>> requestProperties, String url,
			IX509TrustManagerVoter voter) throws IOException {
		this.voter = voter;

		return sendRequest(message, requestProperties, url);
	}

	/**
	 * Sends the message to the given URL and returns the connection.
	 * 
	 * @param message
	 * @return the connection to read the response from
	 * @throws IOException
	 */
	public URLConnection sendRequest(Object message,
			List<Pair<String, String>> requestProperties, String url)
			throws IOException {

		// set HTTPS protocol
		HttpsURLConnection connection = (HttpsURLConnection) HttpUrlConnectionFactory
				.createUrlConnection(url, voter);

		// Output must be enabled before getOutputStream is called, or that call throws.
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestMethod(StringTable.a(12361));

		for (Pair<String, String> requestProperty : requestProperties) {
			connection.setRequestProperty(requestProperty.first,
					requestProperty.second);
		}

		// send message
		DataOutputStream outStream = null;
		try {
			outStream = new DataOutputStream(
					connection.getOutputStream());

			// The message must be a byte[] or a String; any other type fails the cast. writeBytes
			// writes only the low byte of each char.
			if (message instanceof byte[]) {
				outStream.write((byte[]) message);
			} else {
				outStream.writeBytes((String) message);
			}

			outStream.flush();
			outStream.close();
		} catch (IOException e) {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException ignored) {
					// already failing; the original exception is rethrown below
				}
			}
			connection.disconnect();
			throw e;
		}

		// Reading the header fields waits for the response, so the key pins are saved before the
		// connection is returned.
		SSLFingerprintManager.getInstance().savePublicKeyPins(
				connection.getHeaderFields(), url);

		return connection;
	}

}
