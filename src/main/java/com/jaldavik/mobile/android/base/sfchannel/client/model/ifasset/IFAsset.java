/*
 * Jackson-bound response model extending ServiceResponse. It holds a list of banner assets, one
 * page asset as disrupter, a logout and a confirmation-banner URL, and three tracking strings.
 * Unknown JSON properties are skipped instead of failing deserialization. Each property has a
 * plain getter and setter with no conversion, so anything the JSON omits stays null.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jaldavik.connector.channel.client.model.ServiceResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IFAsset extends ServiceResponse {

	private List<IFBannerAsset> overview;
	private IFPageAsset disrupter;
	private String logoutPageURL;
	private String confirmationBannerURL;
	/**
	 * eventId, persNr and mkaId are copied by the IFAssetTrackingInformation(IFAsset, String)
	 * constructor, so renaming these getters affects that copy.
	 */
	private String eventId;
	private String persNr;
	private String mkaId;

	public List<IFBannerAsset> getOverview() {
		return overview;
	}

	public void setOverview(List<IFBannerAsset> overview) {
		this.overview = overview;
	}

	public IFPageAsset getDisrupter() {
		return disrupter;
	}

	public void setDisrupter(IFPageAsset disrupter) {
		this.disrupter = disrupter;
	}

	public String getLogoutPageURL() {
		return logoutPageURL;
	}

	public void setLogoutPageURL(String logoutPageURL) {
		this.logoutPageURL = logoutPageURL;
	}

	public String getConfirmationBannerURL() {
		return confirmationBannerURL;
	}

	public void setConfirmationBannerURL(String confirmationBannerURL) {
		this.confirmationBannerURL = confirmationBannerURL;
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
}
