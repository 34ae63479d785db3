/*
 * Runs one blocking HTTP exchange for a request/response object pair. The URL, method and headers
 * come from the request, and the connection comes from HttpUrlConnectionFactory with its shared
 * defaultParams. A body is written only for POST and PUT. Status, headers and raw body bytes are
 * pushed into the response, which is then processed if it reports itself processible. Failures
 * surface as HttpException, except TLS handshake failures, which arrive as SSLHandshakeException.
 */
package com.jaldavik.mobile.android.commons.http;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * Simplifies the handling of HTTP calls with Request and Response object.
 */
public class HttpObjectRequester {

	private static final String TAG = LogUtils
			.getLogTag(HttpObjectRequester.class);

	/**
	 * 
	 * @param request
	 * @param response
	 * @throws HttpException
	 *             Is thrown if an error in processing occured
	 * @throws SSLHandshakeException
	 */
	public static void doRequest(final HttpBaseRequest request,
			final HttpBaseResponse response) throws HttpException,
			SSLHandshakeException {
		// A null voter means the factory installs no custom socket factory on HTTPS connections.
		doRequest(request, response, null);
	}

	public static void doRequest(final HttpBaseRequest request,
			final HttpBaseResponse response,
			final IX509TrustManagerVoter trustManagerVoter)
			throws HttpException, SSLHandshakeException {
		HttpURLConnection urlConnection;
		InputStream istream = null;
		if (request == null || response == null) {
			throw new HttpException(new IllegalArgumentException());
		}
		try {
			final String url = request.getUrl();
			urlConnection = HttpUrlConnectionFactory.createUrlConnection(
					HttpUrlConnectionFactory.defaultParams, url,
					trustManagerVoter);
			urlConnection.setRequestMethod(request.getMethod());

			for (final Map.Entry<String, String> entry : request.getHeader()
					.entrySet()) {
				urlConnection.addRequestProperty(entry.getKey(),
						entry.getValue());
			}

			// Compared against the enum names, so getMethod must return exactly "POST" or "PUT"
			// for a body to be sent.
			if (request.getMethod().equals(HttpBaseRequest.METHOD.POST.name())
					|| request.getMethod().equals(
							HttpBaseRequest.METHOD.PUT.name())) {
				urlConnection.setDoOutput(true);
				final DataOutputStream ostream = new DataOutputStream(
						urlConnection.getOutputStream());
				try {
					request.writeUtf8To(ostream);
					ostream.flush();
				} finally {
					ostream.close();
				}
			}
			response.setHttpResponseCode(urlConnection.getResponseCode());
			response.setHeader(urlConnection.getHeaderFields());
			try {
				istream = urlConnection.getInputStream();
			} catch (final IOException e) {
				istream = urlConnection.getErrorStream();
			}
			if (istream != null) {
				byte[] temparray = new byte[64 * 1024];
				int len = -1;
				final ByteArrayOutputStream output = new ByteArrayOutputStream();
				// Copies in 64 KB chunks until end of stream, so the whole body is held in memory
				// before setData.
				while ((len = istream.read(temparray)) >= 0) {
					output.write(temparray, 0, len);
				}
				output.flush();
				output.close();
				temparray = output.toByteArray();
				if (temparray != null) {
					response.setData(temparray);
				}
			}
			// The response decides whether its data can be processed, for example by parsing JSON.
			if (response.isProcessible()) {
				response.process();
			}

		} catch (final HttpException e) {
			throw new HttpException(e);
		} catch (final IOException e) {
			// Rethrown with only the message so callers can tell certificate problems from other
			// I/O errors, which become HttpException.
			if (e instanceof SSLHandshakeException) {
				throw new SSLHandshakeException(e.getMessage());
			}
			throw new HttpException(e);
		} finally {
			if (istream != null) {
				try {
					istream.close();
				} catch (final IOException e) {
					throw new HttpException(e);
				}
			}
		}
	}

}
