package com.jaldavik.mobile.android.commons.http;

/**
 * A request failed, or its answer could not be read.
 */
public class HttpException extends Exception {

	public HttpException() {
		super();
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
