/*
 * Response base that parses the UTF-8 body into a JSONObject in process(). Malformed JSON becomes
 * an HttpException, and getJson stays null until parsing succeeds.
 */
package com.jaldavik.mobile.android.commons.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpJsonResponse extends HttpBaseResponse {

	protected JSONObject json;

	public HttpJsonResponse() {
		super();
	}

	@Override
	public void process() throws HttpException {
		try {

			json = new JSONObject(getDataAsUtf8String());
		} catch (final JSONException e) {
			throw new HttpException();
		}
	}

	public JSONObject getJson() {
		return json;
	}

}
