/*
 * Abstract extension of IKEAData holding account-related display labels, a default info text and a
 * service URL for protocol subclasses such as IKEAEbics. Both constructors defer to IKEAData, so
 * the status code rules there apply unchanged. The only logic is in setDefaultInfoText, which
 * turns null into an empty string.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public abstract class IKEAHbciEbicsBase extends IKEAData {

	protected String labelKontoname;
	protected String labelKontonummerIBAN;
	protected String labelKontoinhaber;
	protected String labelKontowaehrung;
	protected String defaultInfoText;
	protected String serviceUrl;

	/**
	 * Private, unlike the other labels, so subclasses reach it only through its getter and setter.
	 */
	private String labelKommunikationsadresse;

	/**
	 * Passes the status to IKEAData; the no-argument constructor keeps the -1 default instead.
	 */
	public IKEAHbciEbicsBase(int statusCode) {
		super(statusCode);
	}
	
	public IKEAHbciEbicsBase() {
	}
	
	public String getDefaultInfoText() {
		return defaultInfoText;
	}

	public void setDefaultInfoText(String defaultInfoText) {
		// Null becomes "", so after any call the getter never returns null; before the first call
		// the field is still null.
		this.defaultInfoText = defaultInfoText == null ? "" : defaultInfoText;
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
