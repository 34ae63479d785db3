/*
 * Checked exception for a failed HTTP call that carries the HTTP return code and, optionally, the
 * requested URL, alongside the usual message and cause. The three constructors without a URL
 * delegate to their counterparts with url set to null, so getUrl returns null for those errors.
 */
package com.jaldavik.mobile.android.filialfinder.connector;

/**
 * Fehler die beim executen eines Aufrufes auftritt.
 */
public class HTTPError extends Exception
{
	private static final long serialVersionUID = -6829128175650349789L;

	/**
	 * Holds whatever code the thrower passes; the class doesn't check it against any range.
	 */
	private final int httpReturnCode;

	private final String url;

	public HTTPError(final int httpReturnCode, final String message, final Throwable cause)
	{
		this(null, httpReturnCode, message, cause);
	}

	public HTTPError(final int httpReturnCode, final String message)
	{
		this(null, httpReturnCode, message);
	}

	public HTTPError(final int httpReturnCode, final Throwable cause)
	{
		this(null, httpReturnCode, cause);
	}

	public HTTPError(final String url, final int httpReturnCode, final String message, final Throwable cause)
	{
		super(message, cause);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	public HTTPError(final String url, final int httpReturnCode, final String message)
	{
		super(message);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	public HTTPError(final String url, final int httpReturnCode, final Throwable cause)
	{
		super(cause);
		this.httpReturnCode = httpReturnCode;
		this.url = url;
	}

	/**
	 * Liefert den erhaltenen http Return Code.
	 * 
	 * @return http Return Code
	 */
	public int getHttpReturnCode()
	{
		return this.httpReturnCode;
	}

	public String getUrl()
	{
		return this.url;
	}
}
