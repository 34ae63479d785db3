/*
 * PIN/TAN variant of the bank data. It extends IKEAData directly instead of IKEAHbciEbicsBase, so
 * it keeps its own service URL and info text. It holds PIN and TAN formats and length limits,
 * version, UPD flag, customer-number settings, labels and a lazily created fingerprint list. Label
 * and info-text getters apply defaults only for null or empty values with statusCode NO_ERROR.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import com.jaldavik.connector.channel.client.model.ikea.PinTanFormat;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import app.strings.StringTable;

public class IKEAHBCIPT extends IKEAData {

	private static final String DEFAULT_INFOTEXT = "Sofern Ihr Institut Ihnen keine separate Benutzerkennung mitgeteilt hat, "
			+ "geben Sie bitte unter Benutzerkennung Ihre Kontonummer ein. In Abhängigkeit von "
			+ "Ihrem Kreditinstitut können zusätzliche Informationen, wie beispielsweise eine Kundennummer, hinterlegt werden."
			+ " Diese Eingabe ist meistens optional.";

	private String defaultInfoText;

	private PinTanFormat pinFormat;
	private PinTanFormat tanFormat;
	private int pinLengthMax;
	private int pinLengthMin;
	/**
	 * Separate from pinLengthMax; all these length limits are primitive ints that read 0 until
	 * set.
	 */
	private int pinMaxTransferLength;

	private String serviceUrl;

	private int tanLengthMin;
	private int tanLengthMax;

	private int hbciVersion;
	private Boolean updFlag;
	private String labelBenutzerkennung = null;
	private Boolean kundennummerBenoetigt;
	private String labelKundennummer = null;

	/**
	 * Stays null until addFingerprint is first called.
	 */
	private List<String> fingerprints;

	public IKEAHBCIPT(int statusCode) {
		super(statusCode);
	}

	public IKEAHBCIPT() {
		super();
	}

	/**
	 * Returns the stored label without the "Benutzerkennung" default, so callers can tell an unset
	 * label from the fallback.
	 */
	@Nullable
	public String getLabelBenutzerkennungNullable() {
		return labelBenutzerkennung;
	}

	public String getLabelBenutzerkennung() {
		// The default applies only with statusCode NO_ERROR; an instance built with the
		// no-argument constructor returns the null label.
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

	public void setKundennummerBenoetigt(boolean kundennummerBenoetigt) {
		this.kundennummerBenoetigt = kundennummerBenoetigt;
	}

	public String getLabelKundennummer() {
		if ((labelKundennummer == null || labelKundennummer.length() == 0)
				&& statusCode == IKEAData.NO_ERROR) {
			return "KundenId";
		}

		return labelKundennummer;
	}

	public void setLabelKundennummer(String labelKundennummer) {
		this.labelKundennummer = labelKundennummer;
	}

	public PinTanFormat getPinFormat() {
		return pinFormat;
	}

	public void setPinFormat(PinTanFormat pinFormat) {
		this.pinFormat = pinFormat;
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

	public PinTanFormat getTanFormat() {
		return tanFormat;
	}

	public void setTanFormat(PinTanFormat tanFormat) {
		this.tanFormat = tanFormat;
	}

	public int getTanLengthMin() {
		return tanLengthMin;
	}

	public void setTanLengthMin(int tanLengthMin) {
		this.tanLengthMin = tanLengthMin;
	}

	public int getTanLengthMax() {
		return tanLengthMax;
	}

	public void setTanLengthMax(int tanLengthMax) {
		this.tanLengthMax = tanLengthMax;
	}

	public int getPinMaxTransferLength() {
		return pinMaxTransferLength;
	}

	public void setPinMaxTransferLength(int pinMaxTransferLength) {
		this.pinMaxTransferLength = pinMaxTransferLength;
	}

	public String getDefaultInfoText() {

		// Uses StringTable entry 772 under the same four conditions as IKEAHBCI. A non-empty info
		// text, or either label set, returns the stored text instead.
		if ((defaultInfoText == null || defaultInfoText.length() == 0)
				&& (labelKundennummer == null || labelKundennummer.length() == 0)
				&& (labelBenutzerkennung == null || labelBenutzerkennung
						.length() == 0) && statusCode == IKEAData.NO_ERROR) {
			return StringTable.get(772);
		} else {
			return defaultInfoText;
		}
	}

	public void setDefaultInfoText(String defaultInfoText) {
		// Null becomes an empty string, which getDefaultInfoText still treats as unset;
		// IKEAHbciEbicsBase instead replaces null with a StringTable entry.
		this.defaultInfoText = defaultInfoText == null ? "" : defaultInfoText;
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

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public void addFingerprint(String fingerprint) {
		// Creates the list on first add. Duplicates are kept, so adding the same fingerprint twice
		// stores it twice.
		if (fingerprints == null) {
			fingerprints = new ArrayList<String>();
		}
		fingerprints.add(fingerprint);
	}

	public void removeFingerprint(String fingerprint) {
		if (fingerprints == null) {
			return;
		}
		// Walks backwards so removing index i does not shift entries still to be checked. Every
		// equal entry goes, so [a, b, a] minus a leaves [b].
		for (int i = fingerprints.size() - 1; i >= 0; i--) {
			if (fingerprints.get(i).equals(fingerprint)) {
				fingerprints.remove(i);
			}
		}
	}

	/**
	 * @return the fingerprints
	 */
	public List<String> getFingerprints() {
		// Returns the field itself, so caller changes affect this object; null if nothing was ever
		// added.
		return fingerprints;
	}
}
