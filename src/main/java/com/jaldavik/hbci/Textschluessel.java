/*
 * Keeps a fixed table from integer codes to short German labels, filled once in a static
 * initializer. The class has no instances and no methods, so callers read TEXTSCHLUESSEL directly.
 */
package com.jaldavik.hbci;

import java.util.Hashtable;

import app.strings.StringTable;

/**
 * Text key mapping.
 */
public final class Textschluessel {

	/**
	 * Keys are Integer objects, so a lookup must pass an Integer (an autoboxed int works, a Long
	 * does not). Codes without an entry, such as 7 or 16, give null.
	 */
	public final static Hashtable TEXTSCHLUESSEL;

	static {
		TEXTSCHLUESSEL = new Hashtable();
		// The label for code 1 comes from StringTable at class initialization rather than from a
		// literal.
		TEXTSCHLUESSEL.put(new Integer(1), StringTable.get(8745));
		TEXTSCHLUESSEL.put(new Integer(2), "Orderscheck");
		TEXTSCHLUESSEL.put(new Integer(3), "Reisescheck");
		TEXTSCHLUESSEL.put(new Integer(4), "LS Abbuchung");
		TEXTSCHLUESSEL.put(new Integer(5), "LS Einzug");
		TEXTSCHLUESSEL.put(new Integer(6), "Einzug");
		TEXTSCHLUESSEL.put(new Integer(8), "Dauerauftrag");
		TEXTSCHLUESSEL.put(new Integer(9), "Rücklastschrift");
		TEXTSCHLUESSEL.put(new Integer(10), "Wechselrückrechnung");
		TEXTSCHLUESSEL.put(new Integer(11), "EC Scheck");
		TEXTSCHLUESSEL.put(new Integer(12), "Zahlungsanweisung ZV");
		TEXTSCHLUESSEL.put(new Integer(13), "EU-Überweisung");
		TEXTSCHLUESSEL.put(new Integer(14), "Fremdwährungs EC");
		TEXTSCHLUESSEL.put(new Integer(15), "Ausl.-Überw.");
		TEXTSCHLUESSEL.put(new Integer(17), "Überweisung BZÜ");
		TEXTSCHLUESSEL.put(new Integer(18), "Überweisung");
		TEXTSCHLUESSEL.put(new Integer(19), "Überweisung Spende");
		// Codes 18 and 20 share one label, as do 51, 58 and 68, so a label cannot be mapped back
		// to a single code.
		TEXTSCHLUESSEL.put(new Integer(20), "Überweisung");
		TEXTSCHLUESSEL.put(new Integer(51), "Gutschrift");
		TEXTSCHLUESSEL.put(new Integer(52), "DA-Gutschrift");
		TEXTSCHLUESSEL.put(new Integer(53), "Gehalt/Rente");
		TEXTSCHLUESSEL.put(new Integer(56), "Bezüge ÖK");
		TEXTSCHLUESSEL.put(new Integer(58), "Gutschrift");
		TEXTSCHLUESSEL.put(new Integer(59), "Retouren");
		TEXTSCHLUESSEL.put(new Integer(63), "Gutschrift (EUÜ)");
		TEXTSCHLUESSEL.put(new Integer(65), "Gutschrift (Ausl.)");
		TEXTSCHLUESSEL.put(new Integer(66), "Eurocheque");
		TEXTSCHLUESSEL.put(new Integer(67), "Gutschrift BZÜ");
		TEXTSCHLUESSEL.put(new Integer(68), "Gutschrift");
		TEXTSCHLUESSEL.put(new Integer(69), "Gutschr. Spende");
	}

	/**
	 * The private constructor prevents instances; the class is used only through its static field.
	 */
	private Textschluessel() {
	}
}
