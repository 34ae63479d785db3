/*
 * Adds EBICS-specific data to the shared base: display labels for user id, version and customer
 * id, two media strings, a host id and a numeric version. All fields are plain values with getter
 * and setter pairs and no checks.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public class IKEAEbics extends IKEAHbciEbicsBase {

	/**
	 * Label fields hold display text exactly as given; nothing here supplies defaults.
	 */
	private String labelUserId;
	private String labelEbicsVersion;
	private String labelCustomerId;
	private String ebicsMedia;
	private String preferredEbicsMedium;
	private String hostId;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int ebicsVersion;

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
