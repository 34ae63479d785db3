/*
 * Receives the fingerprint server's reply, decrypts the raw body with the request's AES key and
 * IV, and turns the resulting JSON into an SSLFingerprintContainer.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.CryptoManagerException;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpJsonResponse;

public class SSLFingerprintResponse extends HttpJsonResponse {

	private SSLFingerprintContainer sslFingerprintContainer;
	private byte[] key = null;
	private byte[] iv = null;

	public SSLFingerprintResponse(byte[] key, byte[] iv) {
		this.sslFingerprintContainer = new SSLFingerprintContainer();
		this.key = key;
		this.iv = iv;
	}

	/**
	 * Only 200 counts as processible; 304 is reported separately so the caller can just refresh
	 * the stored timestamp.
	 */
	@Override
	public boolean isProcessible() {
		return getHttpResponseCode() == 200;
	}
	
	public boolean notModified() {
		return getHttpResponseCode() == 304;
	}

	/**
	 * Decrypting first means super.process() parses plaintext from data; parseFrom then reads the
	 * json it produced and may set the container to null.
	 */
	@Override
	public void process() throws HttpException {
		try {
			data = CryptoManager.doAES(false, data, key, iv);
		} catch (CryptoManagerException e) {
			throw new HttpException(e);
		}
		super.process();
		sslFingerprintContainer = SSLFingerprintContainer.parseFrom(json);
	}

	public SSLFingerprintContainer getSslFingerprintContainer() {
		return sslFingerprintContainer;
	}

}
