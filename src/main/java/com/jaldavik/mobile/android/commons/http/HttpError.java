/*
 * Checked exception holding an HTTP status line and the response text. HttpRequester.get throws it
 * for an empty body or a non-200 code, and toString appends both after the base description.
 */
package com.jaldavik.mobile.android.commons.http;

import app.strings.StringTable;

@Deprecated
public class HttpError extends Exception {

	private final String statusLine;
	private final String html;
	private static final long serialVersionUID = 2326221834960396885L;

	/**
	 * Used for the empty-body case, so both getters return null.
	 */
	public HttpError() {
		this.statusLine = null;
		this.html = null;
	}

	public HttpError(final String statusLine, final String message) {
		super();
		this.statusLine = statusLine;
		this.html = message;
	}

	public String getStatusLine() {
		return statusLine;
	}

	public String getHtml() {
		return html;
	}

	@Override
	public String toString() {
		final StringBuilder erg = new StringBuilder(super.toString());
		erg.append(StringTable.get(11224)).append(statusLine)
				.append("\n Response: ").append(html);
		return erg.toString();
	}

}
