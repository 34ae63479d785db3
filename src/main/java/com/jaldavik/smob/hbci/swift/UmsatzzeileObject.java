/*
 * Holds one statement entry as a mutable record whose public fields callers read and write
 * directly; the getters only return those fields. The verwendungszweck text is kept as a Vector of
 * String lines, which splitVerwendungszweck builds from a newline-separated string and
 * concatVerwendungszweck turns back into one. trim strips surrounding whitespace from the plain
 * text fields. equals and hashCode both use the same six fields, so two entries count as equal
 * when betrag, both dates, nameAuftraggeberEmpfaenger and both verwendungszweck forms match.
 */
package com.jaldavik.smob.hbci.swift;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Turnover;

import hbci.parser.groups.Betrag1;
import hbci.parser.types.HbciDate;

import java.util.Enumeration;
import java.util.Vector;

import app.strings.StringTable;

public class UmsatzzeileObject extends Turnover {

	/**
	 * Starts at 1 and is printed by toString; nothing in this class changes it.
	 */
	public int version = 1;

	public int id;
	public String kontonummer = "";
	public String blz = "";
	public String nameAuftraggeberEmpfaenger = "";
	public boolean storno = false;
	public String buchungsSchluessel = "";
	public String textschluesselErgaenzung = "";
	public String buchungsText = "";
	public String geschaeftsvorfallCode = "";
	public String referenz = "";
	public String bankReferenz = "";
	public boolean soll = false;
	/**
	 * Only the no-argument path keeps this fresh instance; the full constructor replaces it with
	 * whatever the caller passes, including null, which hashCode and equals handle.
	 */
	public Betrag1 betrag = new Betrag1();
	
	/**
	 * equals and hashCode compare this Vector by content; the full constructor stores the caller's
	 * Vector reference itself, so later changes made through that reference show up here.
	 */
	public Vector verwendungszweck = new Vector(); // Vector von String, fuer
													// jede
													// Zeile eine
													// Speicherzelle

	
	public String strippedVWZ1 = null;
	public String getField1 = "";
	public String getField2 = "";
	
	public boolean vorgemerkt = false;
	public String primanota = "";

	public HbciDate buchungsDatum;
	public HbciDate valuta;

	public String payee;
	public String payeeAccountNumber;
	
	public String chequeNumber;
	
	public String remitter;
	public String remitterAccountNumber;
	
	public String purposeCode;
	
	public String swiftTransactionCode;
	
	public String instrId;
	
	public String endToEndReferenz;
	
	public String returnInformation;
	public String kundenReferenz;

	public Betrag1 lastschriftUsprungsbetrag;
	
	public String camtBankReference;
	public String camtAddInformation;
	public String camtTxId;

	public String umsatzart;

	public String payeeBankcode;
	public String remitterBankcode;

	public String mandatsreferenz;
	public String glaeubigerId;
	
	public String abweichenderZahlungsempfaenger;
	public String abweichenderZahlungspflichtiger;

	public String nameServiceRZ;
	
	public HbciAccount hbciAccount;
	
	/**
	 * Both stay null until a caller sets them, and toString then prints "null".
	 */
	public Betrag1 entgeltFremd = null;
	public Betrag1 entgeltEigen = null;
	
	public Betrag1 originalBetrag;
	public Betrag1 equivalentBetrag;

	/**
	 * Gives the 13 text fields listed below the same string-table entry in place of their ""
	 * initializers; booleans, dates and the other fields keep their declared defaults.
	 * verwendungszweckCamt is declared further down, but field initializers run before this body,
	 * so this assignment wins.
	 */
	public UmsatzzeileObject() {
		super();
		// text fields start with the value from the string table
		String initialValue = StringTable.get(19017);
		kontonummer = initialValue;
		blz = initialValue;
		nameAuftraggeberEmpfaenger = initialValue;
		buchungsSchluessel = initialValue;
		textschluesselErgaenzung = initialValue;
		buchungsText = initialValue;
		geschaeftsvorfallCode = initialValue;
		referenz = initialValue;
		bankReferenz = initialValue;
		getField1 = initialValue;
		getField2 = initialValue;
		primanota = initialValue;
		verwendungszweckCamt = initialValue;
	}

	/**
	 * Sets only these nine fields; the other text fields keep their "" initializers rather than
	 * the string-table value, so the two constructors leave different defaults. Any argument may
	 * be null.
	 */
	public UmsatzzeileObject(Betrag1 betrag, boolean soll,
			String nameAuftraggeberEmpfaenger, String buchungsSchluessel,
			HbciDate buchungsDatum, HbciDate valuta, Vector verwendungszweck,
			String getField1, String getField2) {
		super();
		this.betrag = betrag;
		this.soll = soll;
		this.nameAuftraggeberEmpfaenger = nameAuftraggeberEmpfaenger;
		this.buchungsSchluessel = buchungsSchluessel;
		this.buchungsDatum = buchungsDatum;
		this.valuta = valuta;
		this.verwendungszweck = verwendungszweck;
		this.getField1 = getField1;
		this.getField2 = getField2;
	}

	public String getKontonummer() {
		return kontonummer;
	}

	public String getBlz() {
		return blz;
	}

	public String getNameAuftraggeberEmpfaenger() {
		return nameAuftraggeberEmpfaenger;
	}

	public HbciDate getValuta() {
		return valuta;
	}

	public HbciDate getBuchungsDatum() {
		return buchungsDatum;
	}

	public boolean getStorno() {
		return storno;
	}

	public String getBuchungsSchluessel() {
		return buchungsSchluessel;
	}

	public String getGeschaeftsvorfallCode() {
		return geschaeftsvorfallCode;
	}

	public String getBuchungsText() {
		return buchungsText;
	}

	public String getReferenz() {
		return referenz;
	}

	public String getBankReferenz() {
		return bankReferenz;
	}

	public boolean getSoll() {
		return soll;
	}

	public Betrag1 getBetrag() {
		return betrag;
	}

	public Betrag1 getOriginalBetrag() {
		return originalBetrag;
	}

	public Betrag1 getEquivalentBetrag() {
		return equivalentBetrag;
	}

	public Vector getVerwendungszweck() {
		return verwendungszweck;
	}

	/**
	 * Cuts at every '\n' and always adds the segment after the last one, so the result has one
	 * more element than there are newlines: "a\nb\n" gives ["a", "b", ""], and "" gives [""]. '\r'
	 * stays inside segments, and a null argument throws NullPointerException.
	 */
	public static Vector splitVerwendungszweck(String verwendungszweck) {

		Vector result = new Vector();
		int current_start = 0;
		int a;

		for (a = 0; a < verwendungszweck.length(); a++) {
			if (verwendungszweck.charAt(a) == '\n') {
				result.addElement(verwendungszweck
						.substring(current_start, a));
				current_start = a + 1;
			}
		}
		result.addElement(verwendungszweck.substring(current_start));

		return result;
	}

	/**
	 * A separator is added only once the buffer is non-empty, so leading empty lines vanish: ["",
	 * "b"] gives "b", not "\nb". Inner empty lines survive: ["a", "", "c"] gives "a\n\nc". Any
	 * element that is not a String throws ClassCastException.
	 */
	public String concatVerwendungszweck() {

		StringBuffer buffer = new StringBuffer();
		String temp;
		Enumeration enumeration;

		enumeration = verwendungszweck.elements();
		while (enumeration.hasMoreElements()) {
			if (buffer.length() != 0)
				buffer.append('\n');
			temp = (String) enumeration.nextElement();
			buffer.append(temp);
		}

		return buffer.toString();
	}

	/**
	 * Returns the first line, or "" when the Vector is empty; a null verwendungszweck throws
	 * NullPointerException.
	 */
	public String getBeschreibung() {

		if (verwendungszweck.size() > 0)
			return (String) verwendungszweck.elementAt(0);

		return "";
	}

	public String getField1() {
		return getField1;
	}

	public String getField2() {
		return getField2;
	}

	public boolean isVorgemerkt() {
		return vorgemerkt;
	}

	public void setVorgemerkt(boolean b) {
		vorgemerkt = b;
	}

	/**
	 * Each field is null-checked because the full constructor can store nulls. The
	 * verwendungszweck lines, verwendungszweckCamt and the English-named fields are left
	 * untouched. Trimming nameAuftraggeberEmpfaenger changes equals and hashCode, so trim an entry
	 * before putting it into a hashed collection.
	 */
	public void trim() {
		if (bankReferenz != null)
			bankReferenz = bankReferenz.trim();
		if (blz != null)
			blz = blz.trim();
		if (buchungsSchluessel != null)
			buchungsSchluessel = buchungsSchluessel.trim();
		if (buchungsText != null)
			buchungsText = buchungsText.trim();
		if (geschaeftsvorfallCode != null)
			geschaeftsvorfallCode = geschaeftsvorfallCode.trim();
		if (getField1 != null)
			getField1 = getField1.trim();
		if (getField2 != null)
			getField2 = getField2.trim();
		if (kontonummer != null)
			kontonummer = kontonummer.trim();
		if (nameAuftraggeberEmpfaenger != null)
			nameAuftraggeberEmpfaenger = nameAuftraggeberEmpfaenger.trim();
		if (primanota != null)
			primanota = primanota.trim();
		if (referenz != null)
			referenz = referenz.trim();
		if (strippedVWZ1 != null)
			strippedVWZ1 = strippedVWZ1.trim();
		if (textschluesselErgaenzung != null)
			textschluesselErgaenzung = textschluesselErgaenzung.trim();
	}

	/**
	 * Declared here, but its "" initializer still runs before either constructor body.
	 */
	public String verwendungszweckCamt = "";

	/**
	 * Folds the six fields that equals compares with the usual multiplier of 31, treating null as
	 * 0, so equal entries hash alike. The Vector contributes a hash built from its elements.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((betrag == null) ? 0 : betrag.hashCode());
		result = prime * result
				+ ((buchungsDatum == null) ? 0 : buchungsDatum.hashCode());
		result = prime
				* result
				+ ((nameAuftraggeberEmpfaenger == null) ? 0
						: nameAuftraggeberEmpfaenger.hashCode());
		result = prime * result + ((valuta == null) ? 0 : valuta.hashCode());
		result = prime
				* result
				+ ((verwendungszweck == null) ? 0 : verwendungszweck.hashCode());
		result = prime
				* result
				+ ((verwendungszweckCamt == null) ? 0 : verwendungszweckCamt.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain one.
	 * Fields outside these six, such as id, soll, storno or kontonummer, are ignored: two entries
	 * that differ only in soll are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UmsatzzeileObject other = (UmsatzzeileObject) obj;
		if (betrag == null) {
			if (other.betrag != null)
				return false;
		} else if (!betrag.equals(other.betrag))
			return false;
		if (buchungsDatum == null) {
			if (other.buchungsDatum != null)
				return false;
		} else if (!buchungsDatum.equals(other.buchungsDatum))
			return false;
		if (nameAuftraggeberEmpfaenger == null) {
			if (other.nameAuftraggeberEmpfaenger != null)
				return false;
		} else if (!nameAuftraggeberEmpfaenger.equals(other.nameAuftraggeberEmpfaenger))
			return false;
		if (valuta == null) {
			if (other.valuta != null)
				return false;
		} else if (!valuta.equals(other.valuta))
			return false;
		if (verwendungszweck == null) {
			if (other.verwendungszweck != null)
				return false;
		} else if (!verwendungszweck.equals(other.verwendungszweck))
			return false;
		if (verwendungszweckCamt == null) {
			if (other.verwendungszweckCamt != null)
				return false;
		} else if (!verwendungszweckCamt.equals(other.verwendungszweckCamt))
			return false;
		return true;
	}

	/**
	 * Starts with hbciAccount and lists many fields, but leaves some out, for example payee,
	 * remitter and chequeNumber.
	 */
	@Override
	public String toString() {
		return "UmsatzzeileObject [account=" + hbciAccount + ", version=" + version + ", id=" + id + ", kontonummer=" + kontonummer + ", blz=" + blz + ", nameAuftraggeberEmpfaenger="
				+ nameAuftraggeberEmpfaenger + ", valuta=" + valuta + ", buchungsDatum=" + buchungsDatum + ", storno=" + storno + ", buchungsSchluessel=" + buchungsSchluessel
				+ ", textschluesselErgaenzung=" + textschluesselErgaenzung + ", buchungsText=" + buchungsText + ", geschaeftsvorfallCode=" + geschaeftsvorfallCode
				+ ", referenz=" + referenz + ", bankReferenz=" + bankReferenz + ", soll=" + soll + ", betrag=" + betrag + ", originalBetrag=" + originalBetrag
				+ ", equivalentBetrag=" + equivalentBetrag + ", verwendungszweck=" + verwendungszweck + ", strippedVWZ1=" + strippedVWZ1 + ", getField1=" + getField1
				+ ", getField2=" + getField2 + ", vorgemerkt=" + vorgemerkt + ", primanota=" + primanota + ", verwendungszweckCamt=" + verwendungszweckCamt
				+ ", umsatzart=" + umsatzart + ", purposeCode=" + purposeCode + ", nameServiceRZ=" + nameServiceRZ + ", abweichenderZahlungsempfaenger="
				+ abweichenderZahlungsempfaenger + ", abweichenderZahlungspflichtiger=" + abweichenderZahlungspflichtiger + ", glaeubigerId=" + glaeubigerId
				+ ", mandatsreferenz=" + mandatsreferenz + ", endToEndReferenz=" + endToEndReferenz + ", kundenReferenz=" + kundenReferenz + ", lastschriftUsprungsbetrag="
				+ lastschriftUsprungsbetrag + ", entgeltFremd=" + entgeltFremd + ", entgeltEigen=" + entgeltEigen + "]";
	}
	
}
