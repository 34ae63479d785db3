/*
 * Builds a POST request for the commons HTTP layer whose URL and body are fixed at construction;
 * it sets JSON content-type and accept headers up front and writes the body bytes to the
 * connection stream exactly as given.
 */
package com.jaldavik.mobile.android.base.communication;

import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.http.HttpException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;

import app.strings.StringTable;

public class BeraterRequest extends HttpBaseRequest {
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String CONTENT_TYPE_JSON_UTF8 = "application/json; charset=UTF-8";
	public static final String ACCEPT = "Accept";

	private final String url;
	private final byte[] requestAsByteArray;

	public BeraterRequest(String url, byte[] requestAsByteArray) {
		super();

		this.url = url;
		this.requestAsByteArray = requestAsByteArray;

		// Headers are added in the constructor, so every instance carries them before the HTTP
		// layer sends it; the name of this first header is read from the string table.
		addHeader(StringTable.get(316), CONTENT_TYPE_JSON_UTF8);
		addHeader(ACCEPT, CONTENT_TYPE_JSON);
	}

	@Override
	public String getMethod() {
		return HttpBaseRequest.METHOD.POST.name();
	}

	@Override
	public String getUrl() throws HttpException, MalformedURLException {
		return this.url;
	}

	@Override
	public void writeUtf8To(OutputStream outputStream) throws HttpException, IOException {
		// Writes the array unchanged on each call, so encoding the body as UTF-8 JSON is the
		// caller's job.
		outputStream.write(requestAsByteArray);
	}

}
