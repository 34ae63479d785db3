package com.jaldavik.mobile.android.commons.http;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The answer of an {@link HttpBaseRequest}: status, headers and body as {@link HttpObjectRequester}
 * reads them; a subclass says whether it can process the answer and processes it.
 */
public abstract class HttpBaseResponse {

	protected int httpResponseCode;
	protected Map<String, List<String>> header;
	protected byte[] data;

	public abstract boolean isProcessible();

	public abstract void process() throws HttpException;

	public int getHttpResponseCode() {
		return httpResponseCode;
	}

	public void setHttpResponseCode(int httpResponseCode) {
		this.httpResponseCode = httpResponseCode;
	}

	public Map<String, List<String>> getHeader() {
		return header;
	}

	public void setHeader(Map<String, List<String>> header) {
		this.header = header;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/** The body as UTF-8 text; no body is an error. */
	public String getDataAsUtf8String() throws HttpException {
		if (data == null) {
			throw new HttpException();
		}
		return new String(data, StandardCharsets.UTF_8);
	}
}
