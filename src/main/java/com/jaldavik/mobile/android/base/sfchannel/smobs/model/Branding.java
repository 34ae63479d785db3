/*
 * Describes a widget's branding record: names, optional web, e-mail and phone links with their
 * labels, a logo as raw bytes, a hotline text, a version and a blz. Fields are set by the full
 * constructor and then only read. The has* checks treat null and empty strings alike as absent,
 * and ausgabe renders every field into one text line.
 */
package com.jaldavik.mobile.android.base.sfchannel.smobs.model;

import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;

import app.strings.StringTable;

/**
 * Branding auf einem Smobs-Server
 */
public class Branding extends BrandingAsset {
	private long idWidget;
	private String name;
	private String shortName;
	private String httpLink;
	private String emailLink;
	private String telLink;
	private byte[] logo;
	private String httpLinkLabel;
	private String emailLinkLabel;
	private String telLinkLabel;
	private String hotlineText;

	private String blz;

	/**
	 * Leaves every field at its default: null for references and 0 for idWidget.
	 */
	public Branding() {
	}

	public Branding(long idWidget, String name, String shortName,
			String httpLink, String emailLink, String telLink, byte[] logo,
			String httpLinkLabel, String emailLinkLabel, String telLinkLabel,
			String hotlineText, int version, String blz) {
		super();
		this.idWidget = idWidget;
		this.name = name;
		this.shortName = shortName;
		this.httpLink = httpLink;
		this.emailLink = emailLink;
		this.telLink = telLink;
		// The array reference is stored as given and getLogo returns that same array, so later
		// changes by the caller show through.
		this.logo = logo;
		this.httpLinkLabel = httpLinkLabel;
		this.emailLinkLabel = emailLinkLabel;
		this.telLinkLabel = telLinkLabel;
		this.hotlineText = hotlineText;
		// version is not declared in this class, so this assigns the field inherited from
		// BrandingAsset.
		this.version = version;
		this.blz = blz;
	}

	public String getName() {
		return name;
	}

	public String getHttpLink() {
		return httpLink;
	}

	public String getEmailLink() {
		return emailLink;
	}

	public String getTelLink() {
		return telLink;
	}

	public long getIdWidget() {
		return idWidget;
	}

	public String getShortName() {
		return this.shortName;
	}

	/**
	 * @return the httpLinkLabel
	 */
	public String getHttpLinkLabel() {
		return httpLinkLabel;
	}

	/**
	 * @return the emailLinkLabel
	 */
	public String getEmailLinkLabel() {
		return emailLinkLabel;
	}

	/**
	 * @return the telLinkLabel
	 */
	public String getTelLinkLabel() {
		return telLinkLabel;
	}

	/**
	 * @return the hotlineText
	 */
	public String getHotlineText() {
		return hotlineText;
	}

	/**
	 * @return the logo
	 */
	public byte[] getLogo() {
		return logo;
	}

	/**
	 * @return true, wenn ein HTTP-Link vorhanden ist
	 */
	public boolean hasHttpLink() {
		// Empty strings count as absent; for example, an httpLink of "" yields false, just like
		// null.
		return (this.httpLink != null && this.httpLink.length() > 0);
	}

	/**
	 * @return true, wenn eine Telefonnummer vorhanden ist
	 */
	public boolean hasTelLink() {
		return (this.telLink != null && this.telLink.length() > 0);
	}

	/**
	 * @return true, wenn eine E-Mail-Adresse vorhanden ist
	 */
	public boolean hasEmailLink() {
		return (this.emailLink != null && this.emailLink.length() > 0);
	}

	public String getBlz() {
		return this.blz;
	}

	/**
	 * @return true, wenn mind. einer (http, tel, email) vorhanden ist
	 */
	public boolean hasAtLeastOneLink() {
		// Short-circuits, so once the web link is present the phone and e-mail checks are skipped.
		return this.hasHttpLink() || this.hasTelLink() || this.hasEmailLink();
	}

	public String ausgabe() {
		// The logo is concatenated through the array's default toString, so the text shows its
		// type and identity hash rather than its bytes.
		return StringTable.get(11839) + this.idWidget + " name=" + this.name
				+ " shortName=" + this.shortName + " httpLink="
				+ this.httpLink + " emailLink=" + this.emailLink
				+ " telLink=" + this.telLink + " logo=" + this.logo
				+ " httpLinkLabel=" + this.httpLinkLabel + " emailLinkLabel="
				+ this.emailLinkLabel + " telLinkLabel=" + this.telLinkLabel
				+ " hotlineText=" + this.hotlineText + " version="
				+ this.version + " blz=" + this.blz;
	}
}
