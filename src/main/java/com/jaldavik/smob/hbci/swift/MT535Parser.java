/*
 * Parses the text of a securities account statement, split into tagged fields, into a list of
 * DepotGenl records, each holding DepotFin instruments that in turn hold DepotSubbal sub-balances.
 * parse dispatches each field by its index in the tag table to a parseXX helper. The helper writes
 * into whichever record is currently open: aktGenl, aktFinanzinstrument or aktUntersaldo. The
 * :16R:/:16S: start and end markers drive a small state machine (aktFolge/vorFolge) that opens,
 * closes and attaches these records and rejects markers out of order. The state survives between
 * parse calls, so consecutive parts of a statement can be fed in one after another and all records
 * collect in depotGenls.
 */
package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;

import java.util.Vector;

import app.strings.O;

/**
 * Not thread-safe: all parsing state lives in instance fields, and one instance is meant to
 * consume one statement sequence in order.
 */
public class MT535Parser extends MTParser {
	private static final int FELD_28E = 0;

	private static final int FELD_13A = 1;

	private static final int FELD_20C = 2;

	private static final int FELD_23G = 3;

	private static final int FELD_22F = 4;

	private static final int FELD_97A = 5;

	private static final int FELD_17B = 6;

	private static final int FELD_35B = 7;

	private static final int FELD_90A = 8;

	private static final int FELD_90B = 9;

	private static final int FELD_94B = 10;

	private static final int FELD_93B = 11;

	private static final int FELD_93C = 12;
	
	private static final int FELD_94C = 13;

	private static final int FELD_70C = 14;

	private static final int FELD_99A = 15;

	private static final int FELD_92B = 16;

	private static final int FELD_70E = 17;

	private static final int FELD_16R = 18;

	private static final int FELD_16S = 19;

	private static final int FELD_98A = 20;

	private static final int FELD_98C = 21;

	private static final int FELD_19A = 22;

	private static final int FOLGE_KEINE = 0;

	private static final int FOLGE_A = 2;

	private static final int FOLGE_B = 4;
	
	private static final int FOLGE_B1 = 8;
	
	private static final int FOLGE_C = 22;

	/**
	 * Set on the first parse call only, so the sequence state below carries over into later calls
	 * instead of being reset.
	 */
	boolean initialized = false;

	/**
	 * Instrument opened by a FIN start marker; it is added to aktGenl only when the matching end
	 * marker arrives.
	 */
	DepotFin aktFinanzinstrument;

	/**
	 * Sub-balance opened by a SUBBAL start marker; the end marker adds it to aktFinanzinstrument.
	 */
	DepotSubbal aktUntersaldo;

	/**
	 * Statement opened by a GENL start marker; it is added to depotGenls at once and set back to
	 * null when the ADDINFO block ends.
	 */
	DepotGenl aktGenl;

	/**
	 * Holds one of the FOLGE_ constants; vorFolge holds the sequence that was active before, and
	 * parse16 checks both to validate each transition.
	 */
	int aktFolge;

	int vorFolge;

	/**
	 * Index of the current field in the tag table, or -1 if the tag is unknown; it is also
	 * appended to every error message.
	 */
	int aktFeld;

	int vorFeld;

	/**
	 * Every statement started by a GENL marker, in input order, across all parse calls.
	 */
	Vector<DepotGenl> depotGenls = new Vector<DepotGenl>();

	public MT535Parser() {
		// The position of each tag in this array must match the FELD_ constants, because parse
		// switches on the index that getFeldId returns; the first entry is supplied by O.a and is
		// dispatched to parse28E.
		super(new String[] { O.a(5660),
				":13A:",
				":20C:",
				":23G:",
				":22F:",
				":97A:",
				":17B:",
				":35B:",
				":90A:",
				":90B:",
				":94B:",
				":93B:",
				":93C:",
				":94C:",
				":70C:",
				":99A:",
				":92B:",
				":70E:",
				":16R:",
				":16S:",
				":98A:",
				":98C:",
				":19A:",
				});
	}

	/**
	 * Parst den uebergebenen String als MT 535 und speichert notwendige Ergebnisse.
	 * 
	 * @param mtString
	 *            Der String.
	 * @param allDepotStatements
	 *            wird nicht ausgewertet.
	 * @throws HbciException
	 */
	public void parse(String mtString, boolean allDepotStatements) throws HbciException {
		// The field separator is taken from the input on every call, so parse70Text later splits
		// on the same separator.
		setFeldTrennzeichen(mtString);
		// Every occurrence of the separator followed by "-" is removed, and the text is trimmed
		// before it is split into fields.
		setFelder(HbciStringUtils.replaceInString(mtString, getFeldTrennzeichen() + "-", "")
				.trim());
		// vorFolge starts at FOLGE_C so that the first GENL start passes the check in parse16,
		// which accepts a previous sequence of KEINE or C.
		if (!initialized) {
			aktFolge = FOLGE_KEINE;
			vorFolge = FOLGE_C;
			aktFeld = -1;
			vorFeld = -1;
			initialized = true;
		}
		try {
			for (int i = 0; i < felder.size(); i++) {
				String feld = (String) felder.elementAt(i);
				// For a known tag, the tag text is cut off so helpers see only the content; an
				// unknown field keeps aktFeld at -1, matches no case and is skipped.
				if ((aktFeld = getFeldId(feld)) != -1) {
					feld = feld.substring(fieldTags[aktFeld].length());
				}
				switch (aktFeld) {
				case FELD_28E:
					parse28E(feld);
					break;
				case FELD_13A:
					parse13A(feld);
					break;
				// These three tags are recognised only so that they are consumed without any
				// effect.
				case FELD_20C:
					break;
				case FELD_23G:
					break;
				case FELD_22F:
					break;
				case FELD_16S:
				case FELD_16R:
					parse16(feld, aktFeld == FELD_16R);
					break;
				case FELD_70C:
					parse70C(feld);
					break;
				case FELD_93C:
					parse93C(feld);
					break;
				case FELD_94C:
					parse94C(feld);
					break;
				case FELD_93B:
					parse93B(feld);
					break;
				case FELD_70E:
					parse70E(feld);
					break;
				case FELD_94B:
					parse94B(feld);
					break;
				case FELD_35B:
					parse35B(feld);
					break;
				case FELD_17B:
					parse17B(feld);
					break;
				case FELD_97A:
					parse97A(feld);
					break;
				case FELD_90A:
				case FELD_90B:
					parse90(feld, aktFeld == FELD_90A);
					break;
				case FELD_99A:
					parse99A(feld);
					break;
				case FELD_92B:
					parse92B(feld);
					break;
				case FELD_98C:
				case FELD_98A:
					// Date fields are used only inside sequences B and A; in any other sequence
					// the parsed string is discarded.
					String dateStr = parse98(feld);
					switch (aktFolge) {
					case FOLGE_B:
						aktFinanzinstrument.notierungsDatum = dateStr;
						break;
					case FOLGE_A:
						// The earlier statement date moves to erstellungsdatum before the new one
						// is stored, so after two date fields erstellungsdatum holds the first and
						// aufstellungsdatum the second.
						aktGenl.erstellungsdatum = aktGenl.aufstellungsdatum;
						// The length of the string that parse98 returns chooses the format: 14
						// means date plus time, 8 a four-digit-year date, 6 a two-digit-year date;
						// any other length leaves aufstellungsdatum unchanged.
						switch (dateStr.length()) {
						case 14:
							aktGenl.aufstellungsdatum = parseDateJJJJMMTThhmmss(dateStr);
							break;
						case 8:
							aktGenl.aufstellungsdatum = parseDateJJJJMMTT(dateStr);
							break;
						case 6:
							aktGenl.aufstellungsdatum = parseDateJJMMTT(dateStr);
							break;
						}
						break;
					}
					break;
				case FELD_19A:
					switch (aktFolge) {
					case FOLGE_B:
						Betrag1 b = parse19A(feld);
						if (vorFeld <= FELD_19A) {
							// For each of HOLD and ACRU, the first value goes into the "2" slot
							// and a second value shifts it into the plain slot. With a single
							// value, only depotWert2 or stueckZinsBetrag2 is set; other qualifiers
							// are ignored.
							if ("HOLD".equals(b.qualifier)) {
								// ein bereits vorhandener zweiter Wert wird zum ersten
								if (aktFinanzinstrument.depotWert2 != null) {
									aktFinanzinstrument.depotWert = aktFinanzinstrument.depotWert2;
									aktFinanzinstrument.depotWert2 = b;
								}
								else {
									aktFinanzinstrument.depotWert2 = b;
								}
							} else if ("ACRU".equals(b.qualifier)) {
								if (aktFinanzinstrument.stueckZinsBetrag2 != null) {
									aktFinanzinstrument.stueckZinsBetrag = aktFinanzinstrument.stueckZinsBetrag2;
									aktFinanzinstrument.stueckZinsBetrag2 = b;
								}
								else {
									aktFinanzinstrument.stueckZinsBetrag2 = b;
								}
							} 
						}
						break;
					// In sequence C the amount becomes the statement's total value; inside a
					// sub-balance (B1) or outside any sequence, amounts are ignored.
					case FOLGE_C:
						aktGenl.gesamtWert = parse19A(feld);
						break;
					}
					break;
				}
				// vorFeld is updated even for unknown fields, so it can be -1.
				vorFeld = aktFeld;
			}
		} catch (Exception ex) {
			// Every failure inside the loop is wrapped, including the HbciExceptions thrown by the
			// helpers and runtime errors such as a null current record or a number format error;
			// the message text is kept.
			throw new HbciException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns the live internal vector, not a copy, so it grows if parse is called again.
	 */
	public Vector<DepotGenl> getDepotRecords() {
		return depotGenls;
	}

	/**
	 * Applies a :16R: (isStart true) or :16S: marker. Allowed transitions: GENL from none, after
	 * none or C; FIN from none, after A or B; SUBBAL from B, after none or B1; ADDINFO from none,
	 * after B or after A when the statement has no activity flag. Each end marker must match the
	 * sequence that is currently open.
	 */
	private void parse16(String feld, boolean isStart) throws HbciException {
		// Only the first 16 characters are kept, and trailing CRLF pairs are then stripped so the
		// name compares exactly.
		if (feld.length() > 16) {
			feld = feld.substring(0, 16);
		}
		while (feld.endsWith("\r\n"))
			feld = feld.substring(0, feld.length() - 2);
		if ("GENL".equals(feld)) {
			if (isStart) {
				if (aktFolge != FOLGE_KEINE)
					throw new HbciException(errStartFolge(FOLGE_A) + ":" + aktFeld);
				if (vorFolge != FOLGE_KEINE && vorFolge != FOLGE_C)
					throw new HbciException(errStartVorfolge(FOLGE_A, FOLGE_KEINE)
							+ ":" + aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_A;
				aktGenl = new DepotGenl();
				depotGenls.addElement(aktGenl);
			} else {
				if (aktFolge != FOLGE_A)
					throw new HbciException(errEndeFolge(FOLGE_A) + ":" + aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_KEINE;
			}
		} else if ("FIN".equals(feld)) {
			if (isStart) {
				if (aktFolge != FOLGE_KEINE)
					throw new HbciException(errStartFolge(FOLGE_B) + ":" + aktFeld);
				// A FIN start right after FIN start sets vorFolge to KEINE, which lets the first
				// SUBBAL inside it pass the check at SUBBAL start.
				if (vorFolge != FOLGE_A && vorFolge != FOLGE_B)
					throw new HbciException(errStartVorfolge(FOLGE_B, FOLGE_A) + ":"
							+ aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_B;
				aktFinanzinstrument = new DepotFin();
			} else {
				if (aktFolge != FOLGE_B)
					throw new HbciException(errEndeFolge(FOLGE_B) + ":" + aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_KEINE;
				// The instrument is attached only here, so an instrument whose end marker never
				// arrives is not stored.
				aktGenl.financialInstruments.addElement(aktFinanzinstrument);
				aktFinanzinstrument = null;
			}
		} else if ("SUBBAL".equals(feld)) {
			if (isStart) {
				if (aktFolge != FOLGE_B)
					throw new HbciException(errStartFolge(FOLGE_B1) + ":" + aktFeld);
				// A second SUBBAL is allowed because closing the first one leaves vorFolge at B1.
				if (vorFolge != FOLGE_B1 && vorFolge != FOLGE_KEINE)
					throw new HbciException(errStartVorfolge(FOLGE_B1, FOLGE_B) + ":"
							+ aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_B1;
				aktUntersaldo = new DepotSubbal();
			} else {
				if (aktFolge != FOLGE_B1)
					throw new HbciException(errEndeFolge(FOLGE_B1) + ":" + aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_B;
				aktFinanzinstrument.subbalances.addElement(aktUntersaldo);
				aktUntersaldo = null;
			}
		} else if ("ADDINFO".equals(feld)) {
			if (isStart) {
				if (aktFolge != FOLGE_KEINE)
					throw new HbciException(errStartFolge(FOLGE_C) + ":" + aktFeld);
				// After a closed FIN block vorFolge is B; the second branch covers a statement
				// whose :17B: flag was not 'Y' and that therefore has no FIN blocks between GENL
				// and ADDINFO.
				if (vorFolge == FOLGE_B) {
					vorFolge = aktFolge;
					aktFolge = FOLGE_C;
				} else if (vorFolge == FOLGE_A && !aktGenl.aktivitaet) {
					aktFolge = FOLGE_C;
					vorFolge = FOLGE_A;
				} else {
					throw new HbciException(errStartVorfolge(FOLGE_C, FOLGE_B) + ":"
							+ aktFeld);
				}

			} else {
				if (aktFolge != FOLGE_C)
					throw new HbciException(errEndeFolge(FOLGE_C) + ":" + aktFeld);
				vorFolge = aktFolge;
				aktFolge = FOLGE_KEINE;
				// Clearing the statement means any statement-level field arriving before the next
				// GENL start fails with a wrapped null error.
				aktGenl = null;
			}
		} else {
			// Any other sequence name aborts parsing.
			throw new HbciException("\nUnbekannte Folge in Feld 16 " + "gefunden: "
					+ feld + ":" + aktFeld);
		}
	}

	/**
	 * Needs at least 15 characters and a "//". It returns the 8 characters after "//" and, only
	 * when the field is 21 characters after truncation, everything after them. For example, with
	 * "//" at index 5 and 21 characters, 8 + 6 characters give a 14-character string, which parse
	 * treats as date plus time.
	 */
	private String parse98(String feld) throws HbciException {
		if (feld.length() < 15)
			throw new HbciException(errFeldZuKurz("98", feld, 15) + ":" + aktFeld);
		if (feld.length() > 21) {
			feld = feld.substring(0, 21);
		}
		String dateString = "";
		int sep = feld.indexOf("//");
		if (-1 == sep) {
			throw new HbciException(errZeichenNichtGefunden("98", feld, "//") + ":"
					+ aktFeld);
		}
		// Fixed 8-character window; a field with fewer than 8 characters after "//" throws, and
		// the error is wrapped by parse.
		String datum = feld.substring(sep + 2, sep + 10);
		String zeitdiff = null;
		if (feld.length() == 21)
			zeitdiff = feld.substring(sep + 10);
		dateString = datum + (zeitdiff == null ? "" : zeitdiff);
		return dateString;
	}

	/**
	 * Splits an amount of the form ":QUAL//[N]CCCamount". For example, ":HOLD//NEUR100" gives
	 * qualifier "HOLD", currency "EUR" and value "-100"; without the N the currency starts right
	 * after "//".
	 */
	private Betrag1 parse19A(String feld) throws HbciException {
		if (feld.length() < 12)
			throw new HbciException(errFeldZuKurz("19A", feld, 12) + ":" + aktFeld);
		Betrag1 b = new Betrag1();
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("19A", feld, "//") + ":"
					+ aktFeld);
		// Index 1 skips the single character before the qualifier.
		b.qualifier = feld.substring(1, sep);
		String betrag = feld.substring(sep + 2);
		if ('N' == betrag.charAt(0)) {
			b.waehrung = betrag.substring(1, 4);
			b.wert = new BDecimal("-" + betrag.substring(4));
		} else {
			b.waehrung = betrag.substring(0, 3);
			b.wert = new BDecimal(betrag.substring(3));
		}
		return b;
	}

	/**
	 * Reads the page number before the "/" and the continuation marker after it: LAST maps to 0,
	 * MORE to 1, ONLY to 2. Any other marker leaves fortsetzung unchanged, and a non-numeric page
	 * number throws.
	 */
	private void parse28E(String feld) throws HbciException {
		if (feld.length() > 10) {
			feld = feld.substring(0, 10);
		}
		int slash = feld.indexOf("/");
		if (-1 == slash) {
			throw new HbciException(errZeichenNichtGefunden("28E", feld, "/") + ":"
					+ aktFeld);
		}
		// aktGenl must already be open, so this field has to follow a GENL start.
		aktGenl.seitennummer = Integer.parseInt(feld.substring(0, slash));
		feld = feld.substring(slash + 1);
		if ("LAST".equals(feld))
			aktGenl.fortsetzung = 0;
		else if ("MORE".equals(feld))
			aktGenl.fortsetzung = 1;
		else if ("ONLY".equals(feld))
			aktGenl.fortsetzung = 2;
	}

	/**
	 * Requires at least 10 characters; the statement number is everything after "//".
	 */
	private void parse13A(String feld) throws HbciException {
		if (feld.length() < 10)
			throw new HbciException(errFeldZuKurz("13A", feld, 10) + ":" + aktFeld);
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("13A", feld, "//") + ":"
					+ aktFeld);
		aktGenl.nummer = feld.substring(sep + 2);
	}

	/**
	 * Splits "//bank/account". For example, ":SAFE//ABC/123" gives blz "ABC" and kontonummer
	 * "123"; the account number keeps any further slashes.
	 */
	private void parse97A(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("97A", feld, "//") + ":"
					+ aktFeld);

		int sep2 = feld.indexOf('/', sep + 2);
		if (-1 == sep2)
			throw new HbciException(errZeichenNichtGefunden("97A", feld, "/") + ":"
					+ aktFeld);

		aktGenl.blz = feld.substring(sep + 2, sep2);
		aktGenl.kontonummer = feld.substring(sep2 + 1);
	}

	/**
	 * :17B: Aktivitaetskennzeichen ('Y' oder nicht) hinter "//".
	 */
	private void parse17B(String feld) throws HbciException {
		// Only an exact length of 8 is accepted, as in a 4-letter qualifier between ":" and "//"
		// followed by one flag character.
		if (feld.length() != 8)
			throw new HbciException(errFeldZuKurz("17B", feld, 8) + ":" + aktFeld);

		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("17B", feld, "//") + ":"
					+ aktFeld);

		// The flag decides later whether ADDINFO may directly follow GENL in parse16.
		aktGenl.aktivitaet = 'Y' == feld.charAt(sep + 2);
	}

	/**
	 * :35B: erste Zeile "ISIN ..." oder "/DE/..." (WKN), danach optional
	 * eine WKN-Zeile und die Bezeichnungszeilen.
	 */
	private void parse35B(String feld) throws HbciException {
		// The first line break ends the identifier line, so this field must have at least two
		// lines.
		int sep = feld.indexOf("\r\n");
		if (-1 == sep) {
			throw new HbciException(errZeichenNichtGefunden("35B", feld, "\\r\\n") + ":" + aktFeld);
		}
		// An ISIN line stores the ISIN and a "/DE/" line stores the WKN; any other start aborts
		// with an error.
		if ("ISIN ".equals(feld.substring(0, 5))) {
			aktFinanzinstrument.isin = feld.substring(5, sep);
		}
		else if ("/DE/".equals(feld.substring(0, 4))) {
			aktFinanzinstrument.wkn = feld.substring(4, sep);
		}
		else throw new HbciException(errZeichenNichtGefunden("35B", feld, "/DE/") + ":" + aktFeld);
		sep += 2; // \r\n
		// Lines after the identifier: a leading "/DE/" line is taken as the WKN and removed, and
		// all remaining lines become bezeichnung in order.
		String[] tmp = HbciStringUtils.splitString(feld.substring(sep), "\r\n");
		Vector<String> v = new Vector<String>();
		if (tmp.length > 0) {
			for (String s: tmp) v.addElement(s);
			if (v.elementAt(0).startsWith("/DE/")) {
				aktFinanzinstrument.wkn = v.elementAt(0).substring(4);
				v.removeElementAt(0);
			}
		}
		aktFinanzinstrument.bezeichnung = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			aktFinanzinstrument.bezeichnung[i] = v.elementAt(i);
		}
	}

	/**
	 * inProzent is true for :90A:. Both forms read "//type/" first: 90A keeps everything after the
	 * second slash as the price, while 90B takes three currency characters and then the amount.
	 * For example, ":MRKT//ACTU/EUR100" gives preisWaehrung "EUR" and preis "100".
	 */
	private void parse90(String feld, boolean inProzent) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("90", feld, "//") + ":"
					+ aktFeld);
		// hier: "/"
		int sep2 = feld.indexOf("/", sep + 2);
		if (-1 == sep2)
			throw new HbciException(errZeichenNichtGefunden("90", feld, "/") + ":"
					+ aktFeld);

		// The price kind is the qualifier between the leading character and "//".
		aktFinanzinstrument.preisArt = feld.substring(1, sep);

		if (inProzent) {
			aktFinanzinstrument.preisInProzent = true;
			aktFinanzinstrument.preis = feld.substring(sep2 + 1);
		} else {
			aktFinanzinstrument.preisInProzent = false;
			aktFinanzinstrument.preisWaehrung = feld.substring(sep2 + 1, sep2 + 4);
			aktFinanzinstrument.preis = feld.substring(sep2 + 4);
		}

	}

	/**
	 * The place is read up to an optional further "/", and the remainder goes into ortZusatz;
	 * without a slash ortZusatz is left unchanged.
	 */
	private void parse94B(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("94B", feld, "//") + ":"
					+ aktFeld);
		int sep2 = feld.indexOf("/", sep + 2);
		if (sep2 == -1) {
			aktFinanzinstrument.ort = feld.substring(sep + 2);
		} else {
			aktFinanzinstrument.ort = feld.substring(sep + 2, sep2);
			aktFinanzinstrument.ortZusatz = feld.substring(sep2 + 1);
		}
	}

	/** -------------- Anzahl Tage ----------- **/
	private void parse99A(String feld) throws HbciException {
		// A leading N becomes a minus sign, so "N5" is stored as "-5"; an empty value after "//"
		// throws on charAt.
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("99A", feld, "//") + ":"
					+ aktFeld);
		String anz = feld.substring(sep + 2);
		if ('N' == anz.charAt(0)) {
			anz = "-" + anz.substring(1);
		}
		aktFinanzinstrument.anzahlTage = anz;
	}

	/**
	 * Reads "//type/amount": the text between the two separators is the quantity type and the rest
	 * is the total holding.
	 */
	private void parse93B(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("93B", feld, "//") + ":"
					+ aktFeld);
		int sep2 = feld.indexOf("/", sep + 2);
		if (-1 == sep2)
			throw new HbciException(errZeichenNichtGefunden("93B", feld, "/") + ":"
					+ aktFeld);

		String anz = feld.substring(sep2 + 1);

		aktFinanzinstrument.stueckzahlTyp = feld.substring(sep + 2, sep2);
		if (anz.length() > 0) {
			// An empty amount leaves gesamtSaldo unchanged; otherwise N becomes a minus sign and
			// the value is normalised through BDecimal, so an unparsable amount aborts the
			// statement.
			aktFinanzinstrument.gesamtSaldo = 'N' == anz.charAt(0) ? "-"+ anz.substring(1) : anz;
			aktFinanzinstrument.gesamtSaldo = new BDecimal(aktFinanzinstrument.gesamtSaldo).toString();
		}
	}

	/** ------------ Wechselkurs ------------ **/
	private void parse92B(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("92B", feld, "//") + ":"
					+ aktFeld);

		// Exactly three slash-separated parts are required after "//": first currency, second
		// currency and rate, each kept as text.
		String[] tmp = HbciStringUtils.splitString(feld.substring(sep + 2), "/");
		if (tmp.length != 3) {
			throw new HbciException("\nWechselkurs konnte nicht gelesen werden " + "(Feld 92B)."
					+ "\nErwartet: W\u00e4hrung1/W\u00e4hrung2/Kurs" + "\nFelddaten: " + feld + ":"
					+ aktFeld);
		} 
		ExchangeRate kurs = new ExchangeRate();
		kurs.currency1 = tmp[0];
		kurs.currency2 = tmp[1];
		kurs.rate = tmp[2];

		aktFinanzinstrument.kurs = kurs;
	}

	/**
	 * :70E: hinter "//" stehen <ul>
	 * <li>in Zeile 1: Depotwaehrung, Art des Wertpapiers, Branchenschluessel,
	 * Emittentenland, Kaufdatum, Faelligkeitsdatum
	 * <li>in Zeile 2: Einstandspreis, Waehrung des Einstandspreises, Zinssatz
	 * </ul>
	 */
	private void parse70E(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("70E", feld, "//") + ":"
					+ aktFeld);

		// The result is indexed by line, then by '+' position, so the switch cases map columns by
		// their position; empty entries are skipped while later positions keep their meaning, and
		// lines after the second are ignored.
		Vector<Vector<String>> v = parse70Text(feld.substring(sep + 2));

		for (int i = 0; i < v.size(); i++) {
			String[] s = HbciStringUtils.vectorToStringArray(v.elementAt(i));
			switch (i) {
			case 0:
				for (int j = 0; j < s.length; j++) {
					String st = s[j];
					if (st.length() > 0) {
						switch (j) {
						case 0: // Depotwaehrung
							// The first column drops its leading character before the currency is
							// kept.
							aktFinanzinstrument.depotWaehrung = st.substring(1);
							break;
						case 1: // Art des Wertpapiers GD.195
							aktFinanzinstrument.wpArtGD195 = st;
							break;
						case 2: // Branchenschluessel GD.200
							aktFinanzinstrument.branchenschluesselGD200 = st;
							break;
						case 3: // Emittentenland
							aktFinanzinstrument.emitLand = st;
							break;
						case 4:
							aktFinanzinstrument.kaufDatum = st;
							break;
						case 5:
							aktFinanzinstrument.faelligkeitsDatum = st;
							break;
						}
					}
				}
				break;
			case 1:
				for (int j = 0; j < s.length; j++) {
					String st = s[j];
					if (st.length() > 0) {
						switch (j) {
						case 0: // Einstandspreis
							// A price is created only when text remains after the first character,
							// and the currency in the next column is set only if a price exists.
							if (st.length() > 1) {
								aktFinanzinstrument.einstandsPreis = new Betrag1();
								aktFinanzinstrument.einstandsPreis.wert = new BDecimal(st
										.substring(1));
							}
							break;
						case 1: // Waehrung des Einstandspreis
							if (aktFinanzinstrument.einstandsPreis != null)
								aktFinanzinstrument.einstandsPreis.waehrung = st;
							break;
						case 2: // Zinssatz
							aktFinanzinstrument.zinssatz = st;
							break;
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Reads ":QUAL//type/code/amount" into the open sub-balance. Unlike parse93B the amount is
	 * only sign-converted, not normalised, and an empty amount leaves saldo unchanged.
	 */
	private void parse93C(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("93C", feld, "//") + ":"
					+ aktFeld);
		int sep2 = feld.indexOf("/", sep + 2);
		if (-1 == sep2)
			throw new HbciException(errZeichenNichtGefunden("93C", feld, "/") + ":"
					+ aktFeld);

		int sep3 = feld.indexOf("/", sep2 + 1);
		if (-1 == sep3)
			throw new HbciException(errZeichenNichtGefunden("93C", feld, "/") + ":"
					+ aktFeld);

		String anz = feld.substring(sep3 + 1);

		aktUntersaldo.qualifier = feld.substring(1, sep);
		aktUntersaldo.stueckzahlTyp = feld.substring(sep + 2, sep2);
		aktUntersaldo.saldoCode = feld.substring(sep2 + 1, sep3);

		if (anz.length() > 0) {
			aktUntersaldo.saldo = 'N' == anz.charAt(0) ? "-" + anz.substring(1) : anz;
		}
	}

	/** ---------------- Sub-Lagerstelle --------------- */
	private void parse94C(String feld) throws HbciException {
		// Everything after "//" is stored; a later :70C: with a storage place in its second line
		// overwrites it, and the reverse also holds.
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("94C", feld, "//") + ":"
					+ aktFeld);
		aktUntersaldo.lagerstelle = feld.substring(sep + 2);
	}

	/** ------------ Angaben zum Untersaldo ---------- */
	private void parse70C(String feld) throws HbciException {
		int sep = feld.indexOf("//");
		if (-1 == sep)
			throw new HbciException(errZeichenNichtGefunden("70C", feld, "//") + ":"
					+ aktFeld);
		Vector<Vector<String>> v = parse70Text(feld.substring(sep + 2));
		for (int i = 0; i < v.size(); i++) {
			String[] s = HbciStringUtils.vectorToStringArray(v.elementAt(i));
			switch (i) {
			case 0: // Depotschluessel
				// A first entry of length 0 or 1 is stored as an empty string rather than left
				// unchanged.
				aktUntersaldo.depotschluessel = s[0].length() > 1 ? s[0].substring(1) : "";
				break;
			case 1:
				for (int j = 0; j < s.length; j++) {
					String st = s[j];
					if (st.length() > 0) {
						switch (j) {
						case 0: // Verwahrart
							// Only the second character is kept; a one-character entry stores '0'.
							aktUntersaldo.verwahrart = st.length() > 1 ? st.charAt(1)
									: '0';
							break;
						case 1: // Lagerstelle
							aktUntersaldo.lagerstelle = st;
							break;
						case 2: // Sperre bis
							// The raw date text is passed through HBCI.formatDate before it is
							// stored.
							aktUntersaldo.sperreBis = HBCI.formatDate(st);
							break;
						}
					}
				}
				break;
			case 2: // Zusatzvermerke 1
				if (s.length > 0 && s[0].length() > 0)
					aktUntersaldo.zusatzvermerke1 = s[0].length() > 1 ? s[0].substring(1) : "";
				break;
			case 3: // Zusatzvermerke 2
				if (s.length > 0 && s[0].length() > 0)
					aktUntersaldo.zusatzvermerke2 = s[0].length() > 1 ? s[0].substring(1) : "";
				break;
			}
		}
	}

	/**
	 * Splits text into lines on the current field separator and each line on '+', keeping empty
	 * entries in place so that callers can address columns by index.
	 */
	private Vector<Vector<String>> parse70Text(String feld) {
		Vector<Vector<String>> vok = new Vector<Vector<String>>();
		String[] tmp = HbciStringUtils.splitString(feld, getFeldTrennzeichen());
		for (int i = 0; i < tmp.length; i++) {
			String okstring = tmp[i];
			Vector<String> v = new Vector<String>();
			String[] tmpok = HbciStringUtils.splitString(okstring, '+');
			for (int k = 0; k < tmpok.length; k++) {
				v.addElement(tmpok[k]);
			}
			vok.addElement(v);
		}
		return vok;
	}

	/**
	 * Builds the message for a start marker that arrives while another sequence is open; the name
	 * of the open sequence is read from aktFolge at call time.
	 */
	private String errStartFolge(int folge /* welche Folge wird gestartet */) {
		return "\nUnzul\u00e4ssiger Start von Folge " + folge(folge) + "." + "\nFolge "
				+ folge(aktFolge) + " wurde nicht abgeschlossen "
				+ "(Feld :16R: vor :16S:).";
	}

	private String errEndeFolge(int folge /* welche Folge soll enden */) {
		return "\nUnzul\u00e4ssiges Ende von Folge " + folge(folge) + "."
				+ "\nFolge wurde nicht begonnen " + "(Feld :16S: vor :16R:)."
				+ "\nAktuelle Folge: " + folge(aktFolge) + ".";
	}

	/**
	 * Builds the message for a start marker after the wrong previous sequence; the current
	 * vorFolge is read at call time for the "was" part.
	 */
	private String errStartVorfolge(int folge, int erwartetVor /*
																 * welche Vorfolge
																 * war
																 * erwartet
																 */) {
		return "\nUnzul\u00e4ssiger Start von Folge " + folge(folge) + "."
				+ "\nErwartete Vorfolge: " + folge(erwartetVor) + "."
				+ "\nVorfolge war: " + folge(vorFolge);
	}

	/**
	 * The message reports both the expected and the actual length plus the raw content; it is used
	 * for exact-length checks as well as for minimum-length checks.
	 */
	private static String errFeldZuKurz(String feld, String data, int len) {
		return "\nFeld " + feld + " ist zu kurz.\n" + "Erwartete L\u00e4nge: " + len + "\n"
				+ "Gefundene L\u00e4nge: " + data.length() + "\n" + "Felddaten: " + data;
	}

	private static String errZeichenNichtGefunden(String feld, String data, String s) {
		return "\nZeichen '" + s + "' in Feld " + feld + " nicht gefunden.\n"
				+ "Felddaten: " + data;
	}

	/**
	 * Maps a FOLGE_ constant to its display name; any other value yields a generic text instead of
	 * failing.
	 */
	private String folge(int f) {
		switch (f) {
		case FOLGE_A:
			return "A";
		case FOLGE_B:
			return "B";
		case FOLGE_B1:
			return "B1";
		case FOLGE_C:
			return "C";
		case FOLGE_KEINE:
			return "keine";
		default:
			return "unbekannte Folge";
		}
	}

}
