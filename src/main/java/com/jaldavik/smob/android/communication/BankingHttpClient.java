/*
 * Sends a request body as an HTTPS POST and returns the whole response body as bytes. Server
 * certificates are checked by a voter built from the configured fingerprint list. Each call resets
 * the recorded HTTP status and then stores the new one, which getHttpReturnCode reports
 * afterwards. Failures become HTTPError: SSL problems carry code 526, and other I/O failures carry
 * the recorded status. The connection is disconnected after every call.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.HTTPRequest;
import com.jaldavik.hbci.HTTPResponse;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.http.HttpClientParams;
import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.SFSSLTrustManagerFactory;
import com.jaldavik.smob.android.R;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import app.strings.StringTable;

/**
 * Implementation of HTTPClient to transfer data over SSL.
 */
public class BankingHttpClient implements HTTPClient {

	static private final String TAG = LogUtils.getLogTag(BankingHttpClient.class);
	private static final String MIME_TYPE = "application/octet-stream";
	/**
	 * ISO-8859-1 maps each byte 0–255 to exactly one char and back. Decoding the request bytes and
	 * re-encoding them with this charset therefore sends them unchanged.
	 */
	private static final String ENCODING = "ISO-8859-1";
	private HttpClientParams params = HttpUrlConnectionFactory.defaultParams;
	/**
	 * Per instance, so it holds the connection of this client's most recent request.
	 */
	private HttpsURLConnection urlConnection;
	/**
	 * -1 means no status has been received yet.
	 */
	int httpReturncode = -1;
	private Collection<String> certificateFingerprints;
	private final String userAgent;

	/**
	 * CTOR
	 */
	public BankingHttpClient(String pUserAgent,
			Collection<String> certificateFingerprints) {
		// A null list is replaced by an empty one, so the voter is never built from null.
		this.certificateFingerprints = certificateFingerprints == null ? new ArrayList<String>()
				: certificateFingerprints;
		this.userAgent = pUserAgent;
	}

	@Override
	public byte[] processRequest(byte[] pRequest, String pUrl)
			throws HTTPError {
		// Resetting here makes a failure before getResponseCode report -1 instead of the previous
		// call's status.
		httpReturncode = -1;
		urlConnection = null;
		try {

			urlConnection = (HttpsURLConnection) HttpUrlConnectionFactory
					.createUrlConnection(params, pUrl,
							SFSSLTrustManagerFactory.createFingerprintVoter(certificateFingerprints));
			urlConnection.setDoOutput(true);
			urlConnection.setConnectTimeout(20000);
			urlConnection.setRequestProperty("Content-Type", getMimeType());
			urlConnection.setRequestProperty("User-Agent", userAgent);
			urlConnection.setRequestMethod("POST");

			// Write
			DataOutputStream printout = new DataOutputStream(
					urlConnection.getOutputStream());
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
					printout, ENCODING));
			writer.write(new String(pRequest, ENCODING).toCharArray());
			writer.flush();
			writer.close();

			printout.flush();
			printout.close();

			// The status is stored before the body is read. If getInputStream then throws for an
			// error status such as 500, the HTTPError built in the IOException branch carries 500.
			httpReturncode = urlConnection.getResponseCode();
			InputStream getInput = urlConnection.getInputStream();
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			byte readBuffer[] = new byte[4096];
			int readCount;

			// Reads up to 4096 bytes per pass until end of stream (-1) and appends only the bytes
			// actually read.
			while ((readCount = getInput.read(readBuffer, 0, 4096)) != -1) {
				bao.write(readBuffer, 0, readCount);
			}
			bao.flush();

			return bao.toByteArray();
		} catch (SSLException e) {
			// This branch must come before the IOException branch because SSLException is a
			// subclass of IOException. It always uses 526, whatever status may have been read.
			int errorCode = 526;
			throw new HTTPError(
					pUrl,
					errorCode,
					SFApplication.getInstance().getApplicationContext()
							.getString(R.string.certificate_exception), e);
		} catch (IOException e) {
			throw new HTTPError(
					pUrl,
					httpReturncode,
					SFApplication.getInstance().getApplicationContext()
							.getString(R.string.kea_connection_error),
					e);
		} finally {
			// Runs on success and on every error path, so the connection is released each time.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * @return the httpReturncode
	 */
	@Override
	public int getHttpReturnCode() {
		return httpReturncode;
	}

	/**
	 * @param httpReturncode
	 *            the httpReturncode to set
	 */
	@Override
	public void setHttpReturnCode(int httpReturncode) {
		this.httpReturncode = httpReturncode;
	}

	protected String getMimeType() {
		return StringTable.get(4401);
	}

	@Override
	public void setDefaultHeaders(Hashtable headers) {
		// Not implemented
	}

	@Override
	public HTTPResponse processRequest(HTTPRequest arg0) throws HTTPError {
		// Not implemented
		return null;
	}
}
