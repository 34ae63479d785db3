/*
 * EBICS variant of the bank data. To the service URL, account labels and info text of
 * IKEAHbciEbicsBase it adds labels for user id, customer id and version, a preferred medium, host
 * id, a numeric version and a media string. It overrides nothing, so getDefaultInfoText returns
 * the stored value.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

/**
 * Only the implicit no-argument constructor exists, so statusCode starts at ERROR_NOT_INITIALIZED
 * until setStatusCode is called.
 */
public class IKEAEbics extends IKEAHbciEbicsBase {

	private String labelUserId;

	private String labelEbicsVersion;

	private String labelCustomerId;

	private String preferredEbicsMedium;

	private String hostId;

	/**
	 * Primitive int that reads 0 until set; labelEbicsVersion is a separate display label.
	 */
	private int ebicsVersion;

	private String ebicsMedia;

	public String getLabelUserId() {
		return labelUserId;
	}

	public void setLabelUserId(String labelUserId) {
		this.labelUserId = labelUserId;
	}

	public String getLabelEbicsVersion() {
		return labelEbicsVersion;
	}

	public void setLabelEbicsVersion(String labelEbicsVersion) {
		this.labelEbicsVersion = labelEbicsVersion;
	}
	
	public String getLabelCustomerId() {
		return labelCustomerId;
	}

	public void setLabelCustomerId(String labelCustomerId) {
		this.labelCustomerId = labelCustomerId;
	}

	public String getPreferredEbicsMedium() {
		return preferredEbicsMedium;
	}

	public void setPreferredEbicsMedium(String preferredEbicsMedium) {
		this.preferredEbicsMedium = preferredEbicsMedium;
	}
	
	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	
	public int getEbicsVersion() {
		return ebicsVersion;
	}

	public void setEbicsVersion(int ebicsVersion) {
		this.ebicsVersion = ebicsVersion;
	}
	
	public String getEbicsMedia() {
		return ebicsMedia;
	}

	public void setEbicsMedia(String ebicsMedia) {
		this.ebicsMedia = ebicsMedia;
	}
}
