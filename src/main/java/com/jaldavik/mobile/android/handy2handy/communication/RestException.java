package com.jaldavik.mobile.android.handy2handy.communication;

import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;

public class RestException extends Exception {
	BaseResponse response;

	public RestException(Throwable cause) {
		super(cause);
	}

	public RestException(BaseResponse response) {
		// The message is the server error code when the response has errors, otherwise the HTTP
		// status as text, for example "404". The response must not be null.
		super((response.hasErrors() ? response.getError().code : String.valueOf(response.getHttpResponseCode())));
		this.response = response;
	}

	/**
	 * This is only <code>true</code> if this exception was created by a response to a problematic request.
	 */
	public boolean isConnectionOk() {
		// Only the response constructor sets the response, so an exception built from a cause
		// always reports false.
		if (response != null)
			return true;
		else
			return false;
	}
}
