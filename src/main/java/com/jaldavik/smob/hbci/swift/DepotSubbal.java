package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HBCI;

import java.util.Hashtable;

import app.strings.StringTable;

/**
 * <p>
 * Represents a subbalance of a {@linkplain DepotFin} instance. Instances of
 * this class are held in the subbalances of a {@linkplain DepotFin} instance.
 * </p>
 */
public class DepotSubbal {
	public int version = 1;

	/**
	 * The empty-string defaults let toString call length() on the zusatzvermerke fields without a
	 * null check, unless package code assigns null.
	 */
	String qualifier = "";

	/**
	 * Returns the qualifier.
	 */
	public String getQualifier() {
		return qualifier;
	}

	String stueckzahlTyp = "";

	/**
	 * Returns the "StueckzahlTyp".
	 */
	public String getStueckzahlTyp() {
		return stueckzahlTyp;
	}

	String saldoCode = "";

	/**
	 * Returns the saldoCode.
	 */
	public String getSaldoCode() {
		return saldoCode;
	}

	String saldo = "";

	/**
	 * Returns the Saldo.
	 */
	public String getSaldo() {
		return saldo;
	}

	String depotstelle = "";

	/**
	 * Returns the depotstelle.
	 */
	public String getDepotstelle() {
		return depotstelle;
	}

	String depotschluessel = "";

	/**
	 * Returns the depotschluessel.
	 */
	public String getDepotschluessel() {
		return depotschluessel;
	}

	/**
	 * The default '0' has no case in verwahrartAsText, so it shows as "Unbekannt".
	 */
	char verwahrart = '0';

	/**
	 * Returns the verwahrart code.
	 */
	public char getVerwahrart() {
		return verwahrart;
	}

	String lagerstelle = "";

	/**
	 * Returns the lagerstelle.
	 */
	public String getLagerstelle() {
		return lagerstelle;
	}

	String sperreBis = "";

	/**
	 * Returns the sperreBis.
	 */
	public String getSperreBis() {
		return sperreBis;
	}

	String zusatzvermerke1 = "";

	/**
	 * Returns the zusatzvermerke1.
	 */
	public String getZusatzvermerke1() {
		return zusatzvermerke1;
	}

	String zusatzvermerke2 = "";

	/**
	 * Returns the zusatzvermerke2.
	 */
	public String getZusatzvermerke2() {
		return zusatzvermerke2;
	}

	/**
	 * Returns the String representation for the field "Verwahrart".
	 */
	public String verwahrartAsText() {
		return verwahrartAsText(verwahrart);
	}

	/**
	 * Returns a String representation for the given verwahrart code.
	 */
	public static String verwahrartAsText(char verwahrart) {
		int v;
		try {
			// A single digit parses to 0 to 9. Any other character, such as 'A', throws here and
			// yields "Unbekannt".
			v = Integer.parseInt(String.valueOf(verwahrart));
		} catch (NumberFormatException e) {
			return "Unbekannt";
		}
		switch (v) {
		case 1:
			return "Girosammelverwahrung";
		case 2:
			return "Streifbandverwahrung";
		case 3:
			return "Haussammelverwahrung";
		case 4:
			return "Wertpapierrechnung";
		case 9:
			return "Sonstige";
		default:
			return "Unbekannt";
		}
	}

	/**
	 * Returns the String representation for the field "Qualifier".
	 */
	public String qualifierAsText() {
		return qualifierAsText(qualifier);
	}

	/**
	 * Returns a String representation for the given qualifier.
	 */
	public static String qualifierAsText(String source) {
		// An unknown code, including the default "", gives "unbekannter Qualifier". Hashtable.get
		// throws NullPointerException for a null source.
		String r = (String) qualifierTexte.get(source);
		return r == null ? "unbekannter Qualifier" : r;
	}

	/**
	 * Maps qualifier codes to German display texts. It is filled once in the static initializer
	 * and only read afterwards.
	 */
	static Hashtable qualifierTexte;

	static {
		qualifierTexte = new Hashtable();
		qualifierTexte.put(StringTable.get(145), "Blockiert");
		qualifierTexte.put("BORR", "Geliehen");
		qualifierTexte.put("COLI", "Sicherheit in");
		qualifierTexte.put("COLO", "Sicherheit aus");
		qualifierTexte.put("LOAN", "Ausgeliehen");
		qualifierTexte.put("NOMI", "Im Namen des Treuh\u00e4ndlers");
		qualifierTexte.put("PECA", "Schwebende Corporate Action");
		qualifierTexte.put("PEND", "Schwebende Lieferung");
		qualifierTexte.put("PENR", "Schwebender Eingang");
		qualifierTexte.put("REGO", "Herausgegeben zur Registrierung");
		qualifierTexte.put("RSTR", "Eingeschr\u00e4nkt");
		qualifierTexte.put("SPOS", "Au\u00dferb\u00f6rsliche Position");
		qualifierTexte.put("TAVI", "Insgesamt verf\u00fcgbar");
		qualifierTexte.put("TRAN", "In \u00fcbertragung");
	}

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer("\nQualifier: ").append(
				qualifierAsText()).append(" (").append(
				qualifier).append(")\nSt\u00fcckzahltyp: ").append(stueckzahlTyp)
				.append("\nSaldo Code: ").append(saldoCode).append(
						"\nSaldo: ").append(saldo).append(
						"\nDepotstelle: ").append(depotstelle).append(
						"\nDepotschluessel: ").append(depotschluessel).append(
						"\nVerwahrart: ").append(verwahrartAsText()).append(
						" (").append(verwahrart).append(
						")\nLagerstelle: ").append(lagerstelle).append(
						"\nSperre bis: ").append(HBCI.formatDate(sperreBis))
				.append("\nZusatzvermerke: ");

		// Prints each non-empty note on its own line, and prints "keine" only when both notes are
		// empty.
		if (zusatzvermerke1.length() == 0 && zusatzvermerke2.length() == 0) {
			s.append("keine");
		} else {
			if (zusatzvermerke1.length() > 0) {
				s.append("\n").append(zusatzvermerke1);
			}
			if (zusatzvermerke2.length() > 0) {
				s.append("\n").append(zusatzvermerke2);
			}
		}
		return s.toString();
	}
}
