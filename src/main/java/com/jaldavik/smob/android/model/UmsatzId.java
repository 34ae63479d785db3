package com.jaldavik.smob.android.model;

/**
 * The ids by which a stored turnover is known at the bank: its reference id and its uuid (either
 * may be null).
 */
public class UmsatzId {

	private String referenceId;

	private String uuid;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(final String referenceId) {
		this.referenceId = referenceId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(final String uuid) {
		this.uuid = uuid;
	}
}
