/*
 * Builds HttpURLConnections for the request helpers. Each shorter overload fills in defaults (the
 * shared defaultParams, no trust voter) and delegates to the three-argument version. That version
 * opens the connection through the replaceable static urlConnectionProvider and applies the
 * connect and read timeouts. When the protocol equals a string-table entry and a voter is given,
 * it installs a socket factory built from the voter. Handshake failures are rethrown, while other
 * I/O and key-store errors are logged and lead to a null return.
 */
package com.jaldavik.mobile.android.commons.http;

import com.jaldavik.mobile.android.commons.ssl.DefaultUrlConnectionSSLSocketFactory;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

/**
 * Factory for creating a HttpClient with setting of the connection parameters
 */
public class HttpUrlConnectionFactory {

	/**
	 * Shared and mutable: changing it affects every connection created without explicit
	 * parameters, including all from HttpObjectRequester.
	 */
	public static HttpClientParams defaultParams = new HttpClientParams();

	private static final String TAG = "HttpUrlConnectionFactory";

	/**
	 * Read on each call, so replacing it changes how every later connection is opened.
	 */
	public static URLConnectionProvider urlConnectionProvider = new DefaultURLConnectionProvider();

	public static interface URLConnectionProvider {
		HttpURLConnection get(URL url) throws IOException;
	}

	public static class DefaultURLConnectionProvider implements
			URLConnectionProvider {

		@Override
		public HttpURLConnection get(final URL url) throws IOException {
			// openConnection does not connect yet; the cast fails with ClassCastException for URLs
			// whose connection is not HTTP-based.
			return (HttpURLConnection) url.openConnection();
		}

	}

	/**
	 * @param urlString
	 *            Target for connection
	 * @return {@link HttpURLConnection}
	 * @throws SSLHandshakeException
	 */
	public static HttpURLConnection createUrlConnection(final String urlString)
			throws SSLHandshakeException {
		return createUrlConnection(urlString, null);
	}

	/**
	 * @param urlString
	 *            Target for connection
	 * @param trustManagerVoter
	 * @return {@link HttpURLConnection}
	 * @throws SSLHandshakeException
	 */
	public static HttpURLConnection createUrlConnection(final String urlString,
			final IX509TrustManagerVoter trustManagerVoter)
			throws SSLHandshakeException {
		return createUrlConnection(defaultParams, urlString, trustManagerVoter);
	}

	/**
	 * @param parameters
	 * @param urlString
	 *            Target for connection
	 * @return {@link HttpURLConnection}
	 * @throws SSLHandshakeException
	 */
	public static HttpURLConnection createUrlConnection(
			final HttpClientParams parameters, final String urlString)
			throws SSLHandshakeException {
		return createUrlConnection(parameters, urlString, null);
	}

	/**
	 * @param parameters
	 * @param urlString
	 *            Target for connection
	 * @param trustManagerVoter
	 * @return {@link HttpURLConnection}
	 * @throws SSLHandshakeException
	 */
	public static HttpURLConnection createUrlConnection(
			final HttpClientParams parameters, final String urlString,
			final IX509TrustManagerVoter trustManagerVoter)
			throws SSLHandshakeException {
		try {
			final URL url = new URL(urlString);
			HttpURLConnection urlConnection = urlConnectionProvider.get(url);
			// Both timeouts are in milliseconds; a null parameters object throws a
			// NullPointerException that no clause here catches.
			urlConnection.setConnectTimeout(parameters.connectionTimeout);
			urlConnection.setReadTimeout(parameters.socketTimeout);
			if (StringTable.get(5679).equals(url.getProtocol())
					&& trustManagerVoter != null) {

				// Assumes connections for this protocol are HttpsURLConnection instances;
				// otherwise a ClassCastException escapes uncaught.
				final HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
				httpsConnection
						.setSSLSocketFactory(new DefaultUrlConnectionSSLSocketFactory(
								trustManagerVoter));
				urlConnection = httpsConnection;
			}
			return urlConnection;
		} catch (final SSLHandshakeException e) {
			throw e;
		} catch (final IOException e) {
			Log.e(TAG, "Could not create connection", e);
		} catch (final KeyStoreException e) {
			Log.e(TAG, "Could not create connection", e);
		} catch (final NoSuchAlgorithmException e) {
			Log.e(TAG, "Could not create connection", e);
		}
		// Reached only after a logged failure; callers get null and must check it before use.
		return null;
	}

}
