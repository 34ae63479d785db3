/*
 * Base for business transactions that may need a TAN; it holds the TAN input handler and the
 * chosen TAN medium and supplies default challenge data. Subclasses override getChallengeClass,
 * getParameterChallengeKlasse and getAmountForChallenge to describe their job to the TAN process.
 * The defaults are the fill value 99, an empty parameter string and an amount from the string
 * table. The constants map job identifiers to challenge class codes per HKTAN version.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.UUIDGenerator;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.StringTable;

public abstract class TanBusinessTransaction extends BusinessTransaction {
	/**
	 * Class codes are two-character strings, and several constants share a value. For example,
	 * CLASS_HKTAN3_SEPA_TRANSFER and CLASS_HKTAN5_HKUEB are both 04, and HKIPZ, DKIPC, DKHHV and
	 * HKCCS are all 09, so a code cannot be traced back to one job.
	 */
	public static final String CLASS_HKTAN4_SONSTIGES = "90";
	public static final String CLASS_HKTAN4_INLANDSZAHLUNGVERKEHR_SAMMELAUFTRAG = "50";
	public static final String CLASS_HKTAN4_PREPAIDKARTE_EINZELAUFTRAG = "41";
	/**
	 * Inlandsüberweisung
	 */
	public static final String CLASS_HKTAN4_INLANDSZAHLUNGVERKEHR_EINZELAUFTRAG = "10";
	/**
	 * SEPA Inlands- und Auslandsüberweisung
	 */
	public static final String CLASS_HKTAN4_SEPA_TRANSFER = "22";
	public static final String CLASS_HKTAN3_SEPA_TRANSFER = "04";
	public static final String CLASS_HKTAN5_HKUEB = "04";
	public static final String CLASS_HKTAN5_HKUMB = "05";
	public static final String CLASS_HKTAN5_HKLAS = "15";
	public static final String CLASS_HKTAN5_HKTUE = "22";
	public static final String CLASS_HKTAN5_HKDAS = "41";
	public static final String CLASS_HKTAN5_HKSUB = "12";
	public static final String CLASS_HKTAN5_HKDAE = "34";
	public static final String CLASS_HKTAN5_HKCSE = "23";
	public static final String CLASS_HKTAN5_HKTUA = "43";
	public static final String CLASS_HKTAN5_HKTUL = "40";
	public static final String CLASS_HKTAN5_DKALE = "34";
	public static final String CLASS_HKTAN5_HKCDE = "35";
	public static final String CLASS_HKTAN5_HKCSL = "40";
	public static final String CLASS_HKTAN5_DKALL = "40";
	/**
	 * Several jobs share the literal value XX instead of a two-digit code.
	 */
	public static final String CLASS_HKTAN5_DKURK = "XX";
	public static final String CLASS_HKTAN5_DKGBS = "XX";
	public static final String CLASS_HKTAN5_DKGBA = "XX";
	public static final String CLASS_HKTAN5_HKDAA = "39";
	public static final String CLASS_HKTAN5_HKDAL = "40";
	public static final String CLASS_HKTAN5_DKALN = "43";
	public static final String CLASS_HKTAN5_HKCDN = "43";
	public static final String CLASS_HKTAN5_HKCSA = "43";
	public static final String CLASS_HKTAN5_HKDAN = "43";
	public static final String CLASS_HKTAN5_HKCDL = "40";
	public static final String CLASS_HKTAN5_HKPPD = "65";
	public static final String CLASS_HKTAN5_HKKDM = "63";
	public static final String CLASS_HKTAN5_HKQTG = "51";
	public static final String CLASS_HKTAN5_DKDFO = "XX";
	public static final String CLASS_HKTAN5_DKHHV = "09";
	public static final String CLASS_HKTAN5_HKIPZ = "09"; // SEPA Instant Payment – Echtzeit-Überweisung
	public static final String CLASS_HKTAN5_DKIPC = "09"; // SEPA Instant Payment – Echtzeit-Überweisung bedingt
	public static final String CLASS_HKTAN5_HKCCS = "09";
	/**
	 * Returned by the default getChallengeClass for every version unless a subclass overrides it.
	 */
	public static final String CLASS_HKTAN6_FILLVALUE = "99";
	/**
	 * These fields are package-private, so transactions in this package can read the handler and
	 * medium directly as well as through the accessors.
	 */
	TanInputHandler tanInputHandler;
	TanMediumDescription tanMedium;

	public TanBusinessTransaction(final Benutzer benutzer, final HbciAccount account,
			final UUIDGenerator uuidGenerator) {
		super(benutzer, account, uuidGenerator);
	}

	/**
	 * Constructor without user or account, for transactions created from a UUID generator only.
	 */
	public TanBusinessTransaction(final UUIDGenerator uuidGenerator) {
		super(uuidGenerator);
	}

	public TanMediumDescription getTanMedium() {
		return this.tanMedium;
	}

	public void setTanMedium(final TanMediumDescription tanMedium) {
		this.tanMedium = tanMedium;
	}

	public TanInputHandler getTanInputHandler() {
		return this.tanInputHandler;
	}

	public void setTanInputHandler(final TanInputHandler tanInputHandler) {
		this.tanInputHandler = tanInputHandler;
	}

	/**
	 * The default amount comes from the string table; TanMedienBestandTransaction overrides it
	 * with an empty string.
	 */
	public String getAmountForChallenge() {
		return StringTable.get(7165);
	}

	public String getChallengeClass(final int acceptedChallengeClassVersion) {
		return CLASS_HKTAN6_FILLVALUE;
	}

	/**
	 * Empty by default; the instant payment subclasses return strings built around the receiver
	 * IBAN.
	 */
	public String getParameterChallengeKlasse(final int acceptedChallengeClassVersion) {
		return "";
	}
}
