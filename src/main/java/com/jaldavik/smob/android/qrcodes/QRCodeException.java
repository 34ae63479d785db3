/*
 * Checked exception whose message says why QR code handling failed.
 */
package com.jaldavik.smob.android.qrcodes;

public class QRCodeException extends Exception {
	/**
	 * serial id for serial serialisation
	 */
	private static final long serialVersionUID = 4733383132044333594L;

	public QRCodeException(final String message) {
		super(message);
	}
}
