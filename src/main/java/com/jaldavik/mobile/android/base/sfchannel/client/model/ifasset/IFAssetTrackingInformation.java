/*
 * Plain holder for four tracking strings, filled either through setters or by copying three of
 * them from an IFAsset.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

public class IFAssetTrackingInformation {
	private String eventId;
	private String persNr;
	private String mkaId;
	private String blz;

	public IFAssetTrackingInformation() {
	}

	/**
	 * Copies eventId, persNr and mkaId from the asset and takes blz from the caller. A null
	 * ifasset throws NullPointerException at the first getter call, and null fields are copied as
	 * null.
	 */
	public IFAssetTrackingInformation(IFAsset ifasset, String blz) {
		setEventId(ifasset.getEventId());
		setPersNr(ifasset.getPersNr());
		setMkaId(ifasset.getMkaId());
		setBlz(blz);
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getPersNr() {
		return persNr;
	}

	public void setPersNr(String persNr) {
		this.persNr = persNr;
	}

	public String getMkaId() {
		return mkaId;
	}

	public void setMkaId(String mkaId) {
		this.mkaId = mkaId;
	}

	public String getBlz() {
		return blz;
	}

	public void setBlz(String blz) {
		this.blz = blz;
	}
}
