/*
 * Exception carrying an HTTP status code and, optionally, the URL involved, alongside the usual
 * message and cause. The constructors without a URL delegate to their URL-taking counterparts with
 * null, so getUrl returns null for errors built that way.
 */
package com.jaldavik.mobile.android.base.sfchannel.smobs.communication;

/**
 * Stellt eine Ausnahme bei einem Kommunikationsfehler dar
 */
public class HTTPError extends Exception {
	private static final long serialVersionUID = -2182690573277193721L;

	public static final int ZERTIFIKATSFEHLER = 526;

	/**
	 * Both fields are final and set on every constructor path; the code is stored as given, with
	 * no range check.
	 */
	private final int httpReturnCode;
	private final String url;

	public HTTPError(int httpReturnCode, String message, Throwable cause) {
		this(null, httpReturnCode, message, cause);
	}

	public HTTPError(int httpReturnCode, String message) {
		this(null, httpReturnCode, message);
	}

	public HTTPError(int httpReturnCode, Throwable cause) {
		this(null, httpReturnCode, cause);
	}

	public HTTPError(String url, int httpReturnCode, String message,
			Throwable cause) {
		super(message, cause);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	public HTTPError(String url, int httpReturnCode, String message) {
		super(message);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	public HTTPError(String url, int httpReturnCode, Throwable cause) {
		super(cause);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	public int getHttpReturnCode() {
		return httpReturnCode;
	}

	public String getUrl() {
		return url;
	}

}
