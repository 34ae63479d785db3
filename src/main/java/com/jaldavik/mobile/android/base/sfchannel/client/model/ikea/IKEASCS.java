package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

/**
 * A bank's SCS access data; adds nothing to IKEAData, and the no-arg form keeps
 * ERROR_NOT_INITIALIZED.
 */
public class IKEASCS extends IKEAData {

	public IKEASCS(int statusCode) {
		super(statusCode);
	}

	public IKEASCS() {
	}
}
