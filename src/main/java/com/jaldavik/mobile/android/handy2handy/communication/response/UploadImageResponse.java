/*
 * Image upload reply that is processible whenever the base class reports no errors and needs no
 * parsing.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

public class UploadImageResponse extends BaseResponse {

	@Override
	public boolean isProcessible() {
		return !hasErrors();
	}

	@Override
	public boolean writeToProtocolAfterRequest() {
		return true;
	}

	@Override
	public void process() {
		//nothing to do
	}

}
