package com.jaldavik.mobile.android.base.communication.error;

/**
 * The server's certificate did not match the pinned fingerprints of its URL.
 */
public class FingerprintSSLHandshakeException extends Exception {

	private final String url;

	public FingerprintSSLHandshakeException(String url, String message) {
		super(message);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
