/*
 * HBCI variant of the bank data adding PIN length limits, a version, a UPD flag, a customer-number
 * requirement, labels and media strings. Label and info-text getters substitute defaults only when
 * the stored value is null or empty and statusCode is NO_ERROR. Otherwise they return the stored
 * value, which may be null. Boolean wrappers keep unset apart from false.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import app.strings.StringTable;

public class IKEAHBCI extends IKEAHbciEbicsBase {

	protected static final String DEFAULT_INFOTEXT = "Sofern Ihr Institut Ihnen keine separate Benutzerkennung mitgeteilt hat,"
			+ " geben Sie bitte unter Benutzerkennung Ihre Kontonummer ein. In Abhängigkeit von Ihrem Kreditinstitut können zusätzliche"
			+ " Informationen, wie beispielsweise eine Kundennummer, hinterlegt werden. Diese Eingabe ist meistens optional.";
	private int pinLengthMin;
	private int pinLengthMax;

	private int hbciVersion;
	/**
	 * updFlag and kundennummerBenoetigt are Boolean; the is-getters turn null into false, while
	 * getUpdFlag and getKundennummerBenoetigt return the raw value, null included.
	 */
	private Boolean updFlag;
	private String labelBenutzerkennung = null;
	private Boolean kundennummerBenoetigt;
	private String labelKundennummer = null;
	private String hbciVersionen;
	private String hbciMedien;
	private String preferredHBCISecurityMedia;
	private String labelHBCIVersion;

	public IKEAHBCI(int statusCode) {
		super(statusCode);
	}

	public IKEAHBCI() {
		super();
	}

	public String getLabelBenutzerkennung() {
		// Returns the literal "Benutzerkennung" only for a null or empty label with statusCode
		// NO_ERROR. With any other status the null or empty value is returned as is.
		if ((labelBenutzerkennung == null || labelBenutzerkennung.length() == 0)
				&& statusCode == IKEAData.NO_ERROR) {
			return "Benutzerkennung";
		}
		return labelBenutzerkennung;
	}

	public void setLabelBenutzerkennung(String labelBenutzerkennung) {
		this.labelBenutzerkennung = labelBenutzerkennung;
	}

	public boolean isKundennummerBenoetigt() {
		return Boolean.TRUE.equals(kundennummerBenoetigt);
	}

	/**
	 * This and setKundennummerBenoetigt write the same field; this one boxes a primitive, the
	 * other also accepts null.
	 */
	public void setIsKundennummerBenoetigt(boolean kundennummerBenoetigt) {
		this.kundennummerBenoetigt = kundennummerBenoetigt;
	}

	public String getLabelKundennummer() {
		// Same rule as the user-id label, with "KundenId" as the default.
		if ((labelKundennummer == null || labelKundennummer.length() == 0)
				&& statusCode == IKEAData.NO_ERROR) {
			return "KundenId";
		}

		return labelKundennummer;
	}

	public void setLabelKundennummer(String labelKundennummer) {
		this.labelKundennummer = labelKundennummer;
	}

	public int getPinLengthMin() {
		return pinLengthMin;
	}

	public void setPinLengthMin(int pinLengthMin) {
		this.pinLengthMin = pinLengthMin;
	}

	public int getPinLengthMax() {
		return pinLengthMax;
	}

	public void setPinLengthMax(int pinLengthMax) {
		this.pinLengthMax = pinLengthMax;
	}

	public int getHbciVersion() {
		return hbciVersion;
	}

	public void setHbciVersion(int hbciVersion) {
		this.hbciVersion = hbciVersion;
	}

	public boolean isUpdFlag() {
		return Boolean.TRUE.equals(updFlag);
	}

	public void setUpdFlag(boolean updFlag) {
		this.updFlag = updFlag;
	}

	@Override
	public String getDefaultInfoText() {

		// Falls back to StringTable entry 6885 only when the info text and both label fields are
		// null or empty and statusCode is NO_ERROR. It reads the label fields, not their getters,
		// so a set customer-number label alone makes it return the stored info text, possibly
		// null.
		if ((defaultInfoText == null || defaultInfoText.length() == 0)
				&& (labelKundennummer == null || labelKundennummer.length() == 0)
				&& (labelBenutzerkennung == null || labelBenutzerkennung
						.length() == 0) && statusCode == IKEAData.NO_ERROR) {
			return StringTable.get(6885);
		} else {
			return defaultInfoText;
		}
	}

	public String getHbciVersionen() {
		return hbciVersionen;
	}
	public void setHbciVersionen(String hbciVersionen) {
		this.hbciVersionen = hbciVersionen;
	}
	
	public String getHbciMedien() {
		return hbciMedien;
	}
	public void setHbciMedien(String hbciMedien) {
		this.hbciMedien = hbciMedien;
	}
	public Boolean getKundennummerBenoetigt() {
		return kundennummerBenoetigt;
	}
	public void setKundennummerBenoetigt(Boolean kundennummerBenoetigt) {
		this.kundennummerBenoetigt = kundennummerBenoetigt;
	}
	
	public String getPreferredHBCISecurityMedia() {
		return preferredHBCISecurityMedia;
	}

	public void setPreferredHBCISecurityMedia(
			String preferredHBCISecurityMedia) {
		this.preferredHBCISecurityMedia = preferredHBCISecurityMedia;
	}

	public String getLabelHBCIVersion() {
		return labelHBCIVersion;
	}

	public void setLabelHBCIVersion(String labelHBCIVersion) {
		this.labelHBCIVersion = labelHBCIVersion;
	}
	
	public Boolean getUpdFlag() {
		return updFlag;
	}

	/**
	 * Takes a Boolean so the flag can be reset to null; setUpdFlag takes a primitive and cannot.
	 */
	public void setIsUpdFlag(Boolean updFlag) {
		this.updFlag = updFlag;
	}
}
