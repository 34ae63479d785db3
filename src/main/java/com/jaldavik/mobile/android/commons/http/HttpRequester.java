/*
 * Helper with two styles of use. An instance wraps a prepared URLConnection plus a base URL and
 * reads it as text. The static helpers run GET or POST on a given HttpURLConnection and collect
 * code, headers, message and body into an HttpUrlConnectionResult. The POST overloads all funnel
 * into postRequestWithRequestBodyWithEncoding, which disconnects on every exit. GET and POST both
 * read through getHttpUrlConnectionResult. Most errors are swallowed, so callers see null or a
 * partly filled result rather than an exception.
 */
package com.jaldavik.mobile.android.commons.http;

import com.google.common.io.ByteStreams;
import com.jaldavik.mobile.android.base.lib.StreamConvert;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

/**
 * Simplifies the handling of HTTP calls.
 */
@Deprecated
public class HttpRequester {

	private final URLConnection mHttpclient;
	private final static String TAG = "HttpReq";
	public static final String HTTP_CONTENT_TYPE_PROP = "Content-type";
	public static final String HTTP_CONTENT_ENCODING = "Content-Encoding";
	private String baseUrl;
	private static final int HTTP_OK = 200;

	/**
	 * 
	 * @param httpclient
	 *            A previously created connection.
	 * @param baseUrl
	 *            The base URL.
	 */
	private HttpRequester(final URLConnection httpclient, final String baseUrl) {
		this.mHttpclient = httpclient;
		this.baseUrl = baseUrl;
	}

	/**
	 * Reads lines and joins them without line breaks, then re-encodes them with the platform
	 * default charset. An empty body throws a bare HttpError, and a non-200 code throws one with
	 * header field 0 (the status line) and the text. I/O errors return null.
	 */
	public InputStream get(final String path) throws HttpError {
		BufferedReader br = null;
		String url = baseUrl;
		if (path != null && !path.isEmpty()) {
			url += path;
		}
		try {
			br = new BufferedReader(new InputStreamReader(
					mHttpclient.getInputStream()));
			final StringBuffer htmlContent = new StringBuffer();
			String tmp;
			while ((tmp = br.readLine()) != null) {
				htmlContent.append(tmp);
			}
			br.close();
			final String content = htmlContent.toString();
			final ByteArrayInputStream responseStream = new ByteArrayInputStream(
					content.getBytes());
			if (content.isEmpty()) {
				throw new HttpError();
			}
			// The cast requires the wrapped connection to be an HttpURLConnection; any other type
			// fails here with ClassCastException.
			if (((HttpURLConnection) mHttpclient).getResponseCode() != HTTP_OK) {
				throw new HttpError(mHttpclient.getHeaderField(0), content);
			}
			return responseStream;
		} catch (final IOException e) {
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (final IOException e) {
				}
			}
		}
	}

	/**
	 * Returns null when get returns null or the conversion fails; an HttpError from get passes
	 * through.
	 */
	public String getAsString(final String path) throws HttpError {
		final InputStream in = this.get(path);
		if (in != null) {
			try {
				return StreamConvert.convertInputStreamToString(in);
			} catch (final IOException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Parses the URL only to reject malformed strings, returning null for them; the original
	 * string is what gets stored.
	 */
	public static HttpRequester createHttpRequester(
			final URLConnection httpClient, final String baseUrlString) {
		try {
			final URL baseUrl = new URL(baseUrlString);
			return new HttpRequester(httpClient, baseUrlString);
		} catch (final MalformedURLException e) {
			return null;
		}
	}

	/**
	 * The null body becomes an empty array further down, so no output stream is opened and the
	 * POST goes out without a body.
	 */
	public static HttpUrlConnectionResult doPost(
			final HttpURLConnection connection) throws SSLHandshakeException {
		return postRequestWithRequestBody(connection, null, null, null);
	}

	public static HttpUrlConnectionResult doGet(
			final HttpURLConnection connection) {
		try {
			// A rejected method name is ignored, and the connection keeps whatever method it
			// already had.
			connection.setRequestMethod(StringTable.get(1081));
		} catch (final ProtocolException e) {
		}
		return getHttpUrlConnectionResult(connection);
	}

	public static HttpUrlConnectionResult postRequestWithRequestBody(
			final HttpURLConnection connection, final String requestBody,
			final String charsetIncoming, final String charsetOutgoing)
			throws SSLHandshakeException {
		byte[] intermediateRequestBody;

		intermediateRequestBody = new byte[] {};
		// With no outgoing charset, the platform default encodes the body. An unsupported charset
		// name leaves the body empty instead of failing.
		if (requestBody != null) {
			try {
				intermediateRequestBody = (charsetOutgoing != null) ? requestBody
						.getBytes(charsetOutgoing) : requestBody.getBytes();
			} catch (final UnsupportedEncodingException e) {
			}
		}
		return postRequestWithRequestBody(connection, intermediateRequestBody,
				charsetIncoming);
	}

	public static HttpUrlConnectionResult postRequestWithRequestBody(
			final HttpURLConnection connection, final byte[] requestBody,
			final String charsetIncoming) throws SSLHandshakeException {
		return postRequestWithRequestBodyWithEncoding(connection, requestBody,
				charsetIncoming, null);
	}

	public static HttpUrlConnectionResult postRequestWithRequestBodyWithEncoding(
			final HttpURLConnection connection, final byte[] requestBody,
			final String charsetIncoming, final String contentTypeIn)
			throws SSLHandshakeException {
		// Created up front so that an I/O failure before the response is read still returns a
		// non-null, empty result.
		HttpUrlConnectionResult result = new HttpUrlConnectionResult();
		try {

			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			if (contentTypeIn != null && !contentTypeIn.isEmpty()) {
				connection.setRequestProperty(HTTP_CONTENT_TYPE_PROP,
						contentTypeIn);
			}
			// requestBody must not be null. An empty array skips setDoOutput, so nothing is
			// written.
			if (requestBody.length > 0) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(requestBody);
			}
			result = getHttpUrlConnectionResult(connection);
		} catch (final SSLHandshakeException e) {
			throw e;
		} catch (final IOException e) {
		} finally {
			// Runs on every exit, including exceptions, so the connection cannot be reused after
			// this call.
			connection.disconnect();
		}
		return result;
	}

	/**
	 * Response code, headers and message are set first, so they survive a failed body read. The
	 * charset comes from the charset in Content-Type, else the platform default.
	 */
	private static HttpUrlConnectionResult getHttpUrlConnectionResult(
			final HttpURLConnection connection) {
		final HttpUrlConnectionResult result = new HttpUrlConnectionResult();
		String charsetIncoming = null;
		byte[] responseAsByte;
		String responseAsString;
		try {
			result.setResponseCode(connection.getResponseCode());
			result.setHttpHeader(connection.getHeaderFields());
			result.setResponseMessage(connection.getResponseMessage());

			if (charsetIncoming == null) {
				charsetIncoming = extractHtmlContentType(connection);
			}
			final InputStream inputStream = connection.getInputStream();
			responseAsByte = ByteStreams.toByteArray(inputStream);
			if (charsetIncoming != null && !charsetIncoming.isEmpty()) {
				responseAsString = new String(responseAsByte, charsetIncoming);
			} else {
				responseAsString = new String(responseAsByte);
			}

			result.setResponseAsByte(responseAsByte);
			result.setResponseAsString(responseAsString);
			result.setResponseStream(new ByteArrayInputStream(responseAsByte));

		} catch (final IOException e) {

			// Error status codes make getInputStream throw, so the body comes from the error
			// stream and is decoded with the same Content-Type charset. A null error stream leaves
			// only code, headers and message set.
			byte[] errorAsByte;
			try {
				final InputStream errorStream = connection.getErrorStream();
				if (errorStream == null) {
					return result;
				}
				errorAsByte = ByteStreams.toByteArray(errorStream);
				result.setResponseAsByte(errorAsByte);
				if (charsetIncoming != null && !charsetIncoming.isEmpty()) {
					result.setResponseAsString(new String(errorAsByte,
							charsetIncoming));
				} else {
					result.setResponseAsString(new String(errorAsByte));
				}
				result.setResponseStream(connection.getErrorStream());
			} catch (final IOException e1) {
			}
		}
		return result;
	}

	private static String extractHtmlContentType(
			final HttpURLConnection connection) {
		String responseContentTypeEncoding = null;
		// Example: "text/html; charset=ISO-8859-1" splits into "text/html" and "
		// charset=ISO-8859-1", and the trimmed second token yields ISO-8859-1. If there are
		// several charset tokens the last one wins; with none the result is null.
		if (connection.getContentType() != null) {
			final String contentStrings[] = connection.getContentType().split(
					";");
			for (final String tokenString : contentStrings) {
				if (tokenString.trim().startsWith("charset=")) {
					responseContentTypeEncoding = tokenString.trim().split("=")[1];
				}
			}
		}
		return responseContentTypeEncoding;
	}

	private static int getPort(final URL baseUrl) {
		return (baseUrl.getPort() <= 0) ? baseUrl.getDefaultPort() : baseUrl
				.getPort();
	}

}
