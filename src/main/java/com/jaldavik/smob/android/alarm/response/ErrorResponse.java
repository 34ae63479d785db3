package com.jaldavik.smob.android.alarm.response;

/**
 * Wird bei Fehlermeldungen genutzt.
 *
 */
public class ErrorResponse extends Response{

	Throwable t;
	
	/**
	 * Wraps a failure as a Response. The throwable is stored unchecked and may be null.
	 */
	public ErrorResponse(Throwable throwable) {
		this.t = throwable;
	}
	
	/**
	 * Liefert das dahinterstehende Throwable
	 * @return das Throwable
	 */
	public Throwable getThrowable() {
		return t;
	}
}
