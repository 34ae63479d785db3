/*
 * Holds one sub-position of a securities holding as public string fields, either left at empty
 * defaults or copied from a parsed DepotSubbal record. Two static helpers turn coded values into
 * German display text. One maps a single-digit custody-type code; the other looks up a balance
 * qualifier in a table that is built once when the class loads.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.swift.DepotSubbal;

import java.util.Hashtable;

import app.strings.StringTable;

public class DepotBestandUnterposten {

	/**
	 * Every string field starts as the empty string, so an instance built with the no-argument
	 * constructor never returns null from these fields.
	 */
	public String qualifier = "";
	public String stueckzahlTyp = "";
	public String saldoCode = "";
	public String saldo = "";
	public String depotstelle = "";
	public String depotschluessel = "";
	/**
	 * The default '0' matches no case in verwahrartAsText, so it is shown as "Unbekannt".
	 */
	public char verwahrart = '0';
	public String lagerstelle = "";
	public String sperreBis = "";
	public String zusatzvermerke1 = "";
	public String zusatzvermerke2 = "";

	public DepotBestandUnterposten() {
	}

	/**
	 * Each value is copied through its getter, and whatever subbal returns, including null,
	 * replaces the empty default.
	 */
	public DepotBestandUnterposten(DepotSubbal subbal) {
		this.qualifier = subbal.getQualifier();
		this.stueckzahlTyp = subbal.getStueckzahlTyp();
		this.saldoCode = subbal.getSaldoCode();
		this.saldo = subbal.getSaldo();
		this.depotstelle = subbal.getDepotstelle();
		this.depotschluessel = subbal.getDepotschluessel();
		this.verwahrart = subbal.getVerwahrart();
		this.lagerstelle = subbal.getLagerstelle();
		this.sperreBis = subbal.getSperreBis();
		this.zusatzvermerke1 = subbal.getZusatzvermerke1();
		this.zusatzvermerke2 = subbal.getZusatzvermerke2();
	}

	public static String verwahrartAsText(char verwahrart) {
		String text;

		// The char is parsed as a one-digit number: '2' becomes 2 and maps to
		// Streifbandverwahrung, while a letter such as 'A' throws NumberFormatException and ends
		// up as "Unbekannt".
		try {
			int value = Integer.parseInt(String.valueOf(verwahrart));

			switch (value) {
			case 1:
				text = "Girosammelverwahrung";
				break;
			case 2:
				text = "Streifbandverwahrung";
				break;
			case 3:
				text = "Haussammelverwahrung";
				break;
			case 4:
				text = "Wertpapierrechnung";
				break;
			case 9:
				text = "Sonstige";
				break;
			default:
				text = "Unbekannt";
				break;
			}
		} catch (NumberFormatException e) {
			text = "Unbekannt";
		}

		return text;
	}

	public String qualifierAsText() {
		return DepotSubbal.qualifierAsText(this.qualifier);
	}

	/**
	 * A qualifier that is not in the table gets the fallback text, but a null qualifier is not
	 * caught and makes Hashtable.get throw NullPointerException.
	 */
	public static String qualifierAsText(String qualifier) {
		String text = (String) qualifierTexte.get(qualifier);
		if (text == null) {
			text = "unbekannter Qualifier";
		}
		return text;
	}

	/**
	 * Raw Hashtable from qualifier code to display text; the static block fills it once at class
	 * load, and nothing here changes it afterwards.
	 */
	static Hashtable qualifierTexte = new Hashtable();
	static {
		// This key comes from the string table rather than from a literal, so that lookup must
		// succeed while the class initializes.
		qualifierTexte.put(StringTable.get(13019), "Blockiert");
		qualifierTexte.put("BORR", "Geliehen");
		qualifierTexte.put("COLI", "Sicherheit in");
		qualifierTexte.put("COLO", "Sicherheit aus");
		qualifierTexte.put("LOAN", "Ausgeliehen");
		qualifierTexte.put("NOMI", "Im Namen des Treuhänders");
		qualifierTexte.put("PECA", "Schwebende Corporate Action");
		qualifierTexte.put("PEND", "Schwebende Lieferung");
		qualifierTexte.put("PENR", "Schwebender Eingang");
		qualifierTexte.put("REGO", "Herausgegeben zur Registrierung");
		qualifierTexte.put("RSTR", "Eingeschränkt");
		qualifierTexte.put("SPOS", "Außerbörsliche Position");
		qualifierTexte.put("TAVI", "Insgesamt verfügbar");
		qualifierTexte.put("TRAN", "In übertragung");
	}
}
