/*
 * Reply to a registration update: processible only on HTTP 200, with nothing to parse. The two
 * constants give the status codes 400 and 404 names, and toString prefixes a string-table label.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import app.strings.StringTable;

public class UpdateRegistrationResponse extends BaseResponse {

	public static final int MODEL_OR_REQUEST_NOT_VALID = 400;
	public static final int REGISTRATION_SESSION_NOT_FOUND = 404;

	@Override
	public boolean isProcessible() {
		return this.httpResponseCode == 200;
	}

	@Override
	public void process() {
		// nothing to do
	}

	@Override
	public boolean writeToProtocolAfterRequest() {
		return true;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(StringTable.get(5606)).append(super
				.toString());

		return b.toString();
	}

}
