/*
 * Treats a response as usable only when the HTTP status is 200, so a 201 or 204 is rejected; it
 * needs no processing step, and the code and body getters just defer to the base class.
 */
package com.jaldavik.mobile.android.base.communication;

import com.jaldavik.mobile.android.commons.http.HttpBaseResponse;
import com.jaldavik.mobile.android.commons.http.HttpException;

import java.net.HttpURLConnection;

public class BeraterResponse extends HttpBaseResponse {

	@Override
	public boolean isProcessible() {
		return getHttpResponseCode() == HttpURLConnection.HTTP_OK;
	}

	@Override
	public void process() throws HttpException {
	}

	@Override
	public int getHttpResponseCode() {
		return super.getHttpResponseCode();
	}

	@Override
	public String getDataAsUtf8String() throws HttpException {
		return super.getDataAsUtf8String();
	}

}
