package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.Betrag1;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

/**
 * <p>
 * Represents an MT571 block. One MT571 message can result in multiple blocks;
 * they can be queried using
 * {@linkplain com.jaldavik.smob.hbci.swift.MT571Parser#getDepotRecords getDepotRecords()}.
 * </p>
 */
public class DepotGenl {
	/**
	 * Possible values of fortsetzung.
	 */
	public static final int LAST = 0;
	public static final int MORE = 1;
	public static final int ONLY = 2;

	public int version = 1;

	/**
	 * Returns the page number (field 28).
	 */
	public int getSeitennummer() {
		return seitennummer;
	}

	/**
	 * Returns "Fortsetzung" (LAST, MORE or ONLY).
	 */
	public int getFortsetzung() {
		return fortsetzung;
	}

	/**
	 * Returns the number.
	 */
	public String getNummer() {
		return nummer;
	}

	/**
	 * Returns the creation date (field 30).
	 */
	public Calendar getErstellungsdatum() {
		return erstellungsdatum;
	}

	/**
	 * Returns the statement date (field 67A).
	 */
	public Calendar getAufstellungsdatum() {
		return aufstellungsdatum;
	}

	/**
	 * Returns the account number (field 83C).
	 */
	public String getKontonummer() {
		return kontonummer;
	}

	/**
	 * Returns the bank code (field 83C).
	 */
	public String getBlz() {
		return blz;
	}

	/**
	 * Returns true if there are activities on the account.
	 */
	public boolean getAktivitaet() {
		return aktivitaet;
	}

	/**
	 * Returns the total value of the depot (field 34E).
	 */
	public Betrag1 getGesamtWert() {
		return gesamtWert;
	}

	public int seitennummer;
	public int fortsetzung;
	/**
	 * nummer, kontonummer and blz start with a StringTable text, so they are not null before
	 * parsing. parse83C overwrites kontonummer and blz only when field 83C has a valid layout.
	 */
	public String nummer = StringTable.get(11308);
	public Calendar erstellungsdatum;
	public String bezogeneReferenz;
	public Calendar aufstellungsdatum;
	public String kontonummer = StringTable.get(11308);
	public String blz = StringTable.get(11308);
	public boolean aktivitaet = false;
	/**
	 * Set from field 34E. toString prints "unbekannt" while it is null.
	 */
	public Betrag1 gesamtWert;
	/**
	 * Set from field 18A, which may have at most five characters.
	 */
	public int count;
	/**
	 * Holds one DepotFin per field 35H, in message order.
	 */
	public Vector<DepotFin> financialInstruments = new Vector<>();
	public String referenzNummerDerTransaktion;

	@Override
	public String toString() {
		StringBuilder r = new StringBuilder("\nSeitennummer: ").append(
				seitennummer).append("\nFortsetzung: ").append(fortsetzung)
				.append("\nNummer: ").append(nummer)
				.append("\nErstellungsdatum: ").append(
						HbciStringUtils.dateToShortString(erstellungsdatum))
				.append("\nAufstellungsdatum: ").append(
						HbciStringUtils.dateToShortString(aufstellungsdatum))
				.append("\nKontonummer: ").append(kontonummer)
				.append("\nBLZ: ").append(blz).append(
						"\nDepotbestand? ").append(
						aktivitaet ? "Ja" : "Nein");
		r.append("\n\nDepotpositionen:");
		if (!financialInstruments.isEmpty()) {
			for (int i = 0; i < financialInstruments.size(); i++) {
				r.append(financialInstruments.elementAt(i));
				if (i < financialInstruments.size() - 1)
					r.append("\n----------------------------------------------------");
			}
		} else
			r.append("keine");
		r.append("\n\nGesamtwert des Depot: ").append(
				gesamtWert != null ? gesamtWert.toString() : "unbekannt");
		return r.toString();
	}

	/**
	 * MT571Parser creates one instance for each field 28.
	 */
	public DepotGenl() {
		// nothing to do
	}

	public String getReferenzNummerDerTransaktion() {
		return referenzNummerDerTransaktion;
	}

	/**
	 * Returns the related reference (field 21).
	 */
	public String getBezogeneReferenz() {
		return bezogeneReferenz;
	}
}
