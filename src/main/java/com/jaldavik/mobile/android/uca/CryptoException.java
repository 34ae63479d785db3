/*
 * Checked exception that CryptoService throws and UcaService passes on, usually wrapping the
 * underlying library or I/O exception as its cause.
 */
package com.jaldavik.mobile.android.uca;

public class CryptoException extends Exception {

	public CryptoException() {
		super();
	}

	public CryptoException(String detailMessage) {
		super(detailMessage);
	}

	public CryptoException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CryptoException(Throwable throwable) {
		super(throwable);
	}

}
