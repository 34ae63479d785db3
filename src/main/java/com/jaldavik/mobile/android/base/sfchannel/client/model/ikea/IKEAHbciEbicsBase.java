/*
 * Abstract parent of IKEAHBCI and IKEAEbics. On top of IKEAData it holds a service URL,
 * account-field labels, a communication-address label and an info text. getDefaultInfoText returns
 * the stored text here, and IKEAHBCI overrides it to add a StringTable fallback that reads this
 * class's protected fields directly.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import app.strings.StringTable;

public abstract class IKEAHbciEbicsBase extends IKEAData {
	/**
	 * Protected so subclasses read the fields directly; labelKommunikationsadresse is private and
	 * reachable only through its accessors.
	 */
	protected String serviceUrl;

	protected String labelKontoname;

	protected String labelKontonummerIBAN;

	protected String labelKontoinhaber;

	protected String labelKontowaehrung;

	protected String defaultInfoText;
	
	private String labelKommunikationsadresse;

	public IKEAHbciEbicsBase(int statusCode) {
		super(statusCode);
	}

	public IKEAHbciEbicsBase() {
		super();
	}
	
	public String getDefaultInfoText() {

		return defaultInfoText;
	}

	public void setDefaultInfoText(String defaultInfoText) {
		// A null argument stores StringTable entry 9575 instead; any other value, including an
		// empty string, is stored unchanged.
		this.defaultInfoText = defaultInfoText == null ? StringTable.get(9575)
				: defaultInfoText;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getLabelKontoname() {
		return labelKontoname;
	}

	public void setLabelKontoname(String labelKontoname) {
		this.labelKontoname = labelKontoname;
	}

	public String getLabelKontonummerIBAN() {
		return labelKontonummerIBAN;
	}

	public void setLabelKontonummerIBAN(String labelKontonummerIBAN) {
		this.labelKontonummerIBAN = labelKontonummerIBAN;
	}

	public String getLabelKontoinhaber() {
		return labelKontoinhaber;
	}

	public void setLabelKontoinhaber(String labelKontoinhaber) {
		this.labelKontoinhaber = labelKontoinhaber;
	}

	public String getLabelKontowaehrung() {
		return labelKontowaehrung;
	}

	public void setLabelKontowaehrung(String labelKontowaehrung) {
		this.labelKontowaehrung = labelKontowaehrung;
	}

	public String getLabelKommunikationsadresse() {
		return labelKommunikationsadresse;
	}

	public void setLabelKommunikationsadresse(String labelKommunikationsadresse) {
		this.labelKommunikationsadresse = labelKommunikationsadresse;
	}

}
