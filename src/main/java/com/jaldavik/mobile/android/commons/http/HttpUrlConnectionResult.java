/*
 * A plain holder for what was read from one HTTP connection: status code and message, headers, and
 * the body in up to three forms (bytes, text, open stream). Each field is set and read on its own.
 * Nothing here derives one form from another, so a reader gets null for any form the filler did
 * not set.
 */
package com.jaldavik.mobile.android.commons.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * What {@link HttpRequester} read from a connection: status, message, headers and body.
 */
public class HttpUrlConnectionResult {

	/**
	 * Starts at -1 so a result whose status was never set can be told apart from any real HTTP
	 * status, which is never negative.
	 */
	private int responseCode = -1;
	private String responseMessage;
	private Map<String, List<String>> httpHeader;
	private byte[] responseAsByte;
	private String responseAsString;
	private InputStream responseStream;

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public Map<String, List<String>> getHttpHeader() {
		return httpHeader;
	}

	public void setHttpHeader(Map<String, List<String>> httpHeader) {
		this.httpHeader = httpHeader;
	}

	public byte[] getResponseAsByte() {
		return responseAsByte;
	}

	public void setResponseAsByte(byte[] responseAsByte) {
		this.responseAsByte = responseAsByte;
	}

	public String getResponseAsString() {
		return responseAsString;
	}

	public void setResponseAsString(String responseAsString) {
		this.responseAsString = responseAsString;
	}

	public InputStream getResponseStream() {
		return responseStream;
	}

	public void setResponseStream(InputStream responseStream) {
		this.responseStream = responseStream;
	}
}
