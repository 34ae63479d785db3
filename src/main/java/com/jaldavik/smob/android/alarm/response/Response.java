package com.jaldavik.smob.android.alarm.response;

import com.jaldavik.smob.android.alarm.request.Request;

/**
 * Basis-Klasse für die Alarm-Response.
 *
 */
public abstract class Response {
	
	/**
	 * Null until set; hasError then reports false.
	 */
	private ResponseCode responseCode;
	
	/**
	 * The request this response answers. GetInstituteInformationResponse reads the bank code back
	 * from it.
	 */
	private Request correspondingRequest;
	
	/**
	 * Returns the response code for the response.
	 * 
	 * @return The response code, or <code>null</code> if none is set.
	 */
	public ResponseCode getResponseCode() {
		return responseCode;
	}
	
	/**
	 * Setzt den Responsecode.
	 * 
	 * @param responseCodeEnum der Responsecode
	 */
	public void setResponseCode(ResponseCode responseCodeEnum) {
		this.responseCode = responseCodeEnum;
	}
	
	/**
	 * Returns whether the response has an error or not.
	 * 
	 * @return <code>true</code> if the response has an error, 
	 * 		   <code>false</code> otherwise
	 */
	public boolean hasError() {
		// Codes from 9000 upward are errors. RMUNKNOWN (-1), RM0000 and RM1000 are not, so an
		// unknown value mapped by find does not count as an error.
		return responseCode != null && responseCode.getCode() >= 9000;
	}
	
	/**
	 * Liefert den korrespondierenden Request
	 * @return korrespondierender <code>Request</code>
	 */
	public Request getCorrespondingRequest() {
		return correspondingRequest;
	}
	
	/**
	 * Setzt den korrespondierenden Request
	 * 
	 * @param correspondingRequest der zugehörige Request
	 */
	public void setCorrespondingRequest(Request correspondingRequest) {
		this.correspondingRequest = correspondingRequest;
	}
}
