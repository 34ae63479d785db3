/*
 * A checked exception thrown by ResponseParser.parse; it wraps parser configuration, SAX and I/O
 * failures as its cause.
 */
package com.jaldavik.mobile.android.filialfinder.connector.response;

public class ResponseParserException extends Exception {

	private static final long serialVersionUID = -8580178860722670699L;

	public ResponseParserException() {

	}

	public ResponseParserException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ResponseParserException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Used by parse for every failure; the message is taken from the cause's text.
	 */
	public ResponseParserException(Throwable throwable) {
		super(throwable);
	}

}
