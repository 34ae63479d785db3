/*
 * Abstract request that HttpObjectRequester consumes. Subclasses supply the URL, the method name
 * and a UTF-8 body writer. The base keeps a header map that subclasses fill through addHeader and
 * the requester copies onto the connection. The METHOD names are what the requester compares
 * getMethod() against.
 */
package com.jaldavik.mobile.android.commons.http;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for all Request classes.
 */
public abstract class HttpBaseRequest {

	private final Map<String, String> headerFields;
	private static final String TAG = LogUtils.getLogTag(HttpBaseRequest.class);

	public static final String AUTHORIZATION = "Authorization";
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String ACCEPT = "Accept";
	public static final String CONTENT_TYPE_JSON_UTF8 = "application/json; charset=UTF-8";
	public static final String CONTENT_TEXT_PLAIN = "text/plain";

	public HttpBaseRequest() {
		headerFields = new HashMap<String, String>();
	}

	protected void addHeader(final String key, final String value) {
		headerFields.put(key, value);
	}

	public Map<String, String> getHeader() {
		// Returns the live field itself, so a caller's changes to the map show up on the request.
		return headerFields;
	}

	public abstract String getUrl() throws HttpException, MalformedURLException;
	public abstract void writeUtf8To(final OutputStream stream) throws HttpException, IOException;
	public abstract String getMethod();

	public static enum METHOD {
		GET, POST, DELETE, PUT
	}
}
