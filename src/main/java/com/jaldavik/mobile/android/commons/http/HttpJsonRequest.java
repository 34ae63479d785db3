/*
 * Request base that presets two headers with the JSON UTF-8 value, one of them Accept; subclasses
 * supply URL, method and body.
 */
package com.jaldavik.mobile.android.commons.http;

import app.strings.StringTable;

public abstract class HttpJsonRequest extends HttpBaseRequest {

	public HttpJsonRequest() {
		super();
		addHeader(StringTable.get(4346), CONTENT_TYPE_JSON_UTF8);
		addHeader(ACCEPT, CONTENT_TYPE_JSON_UTF8);
	}

}
