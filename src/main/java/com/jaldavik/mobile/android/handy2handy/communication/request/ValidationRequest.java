/*
 * Sends a POST with a JSON Content-Type and a table header, putting the phone number being
 * validated in the URL path. The protocol entry adds that number as a line.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import app.strings.StringTable;

public class ValidationRequest extends BaseRequest {

	/**
	 * getUrl reads this field on each call, so calling setPhoneNumber before sending changes the
	 * target URL.
	 */
	private String phoneNumber;

	public ValidationRequest(final VersionHeader vh, final String phoneNumber,
			final String headerValue) {
		super(vh);

		this.phoneNumber = phoneNumber;

		addHeader(StringTable.get(6897), headerValue);
		addHeader("Content-Type", "application/json; charset=UTF-8");
	}

	@Override
	public String getUrl() {
		// Phone number "123" gives base + "/participant/validation/123", with the value placed in
		// the path as given.
		return super.getUrl() + "/participant/validation" + '/' + phoneNumber;
	}

	@Override
	public String getMethod() {
		return BaseRequest.METHOD.POST.name();
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public Protocol.EntryBuilder writeToProtocol(final Protocol.EntryBuilder entryBuilder) {
		return super.writeToProtocol(entryBuilder).addLine(
				"phoneNumber", phoneNumber);
	}

}
