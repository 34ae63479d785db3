/*
 * Describes an HTTP DELETE with no body, sent to a URL supplied by the caller and run through the
 * HttpBaseRequest machinery.
 */
package com.jaldavik.mobile.android.base.sfchannel.smobs.communication.request;

import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.http.HttpException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;

import app.strings.StringTable;

public class CloseBannerRequest extends HttpBaseRequest {

	private String url;

	public CloseBannerRequest(String brandingUrl) {
		url = brandingUrl;
		// The header name comes from the string table; its value declares plain text.
		addHeader(StringTable.get(15651), "text/plain");
	}

	/**
	 * Left empty, so nothing is written as the request body.
	 */
	@Override
	public void writeUtf8To(OutputStream outputStream) throws HttpException,
			IOException {
		// do nothing
	}

	@Override
	public String getMethod() {
		return METHOD.DELETE.name();
	}

	@Override
	public String getUrl() throws HttpException, MalformedURLException {
		return url;
	}

}
