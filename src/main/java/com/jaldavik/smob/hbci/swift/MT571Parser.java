/*
 * Splits an MT571 message into tagged fields and walks them in order, building a list of DepotGenl
 * blocks and the DepotFin positions inside them. A FIELD_28 tag opens a new block and a 35H field
 * opens a new position; later fields write into the most recent block or position held in
 * currentDepotGenl and currentDepotFin. Each field is checked against the index of the field
 * before it, and misplaced or malformed fields only increment the error counter; an unrecognised
 * tag throws. Call parse before getDepotRecords.
 */
package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.Betrag1;

import java.util.Vector;

import app.strings.StringTable;

/**
 * <p>
 * Parses a MT571 message and generates corresponding {@linkplain DepotGenl}
 * and {@linkplain DepotFin} objects.
 * </p>
 */
public class MT571Parser extends MTParser {
	/**
	 * These indexes follow the order of the tag array passed to the super constructor, and the
	 * ordering checks in parse compare them numerically, so reordering either list changes both
	 * the matching and the accepted field order.
	 */
	private static final int FIELD_28 = 0;
	private static final int FIELD_20 = 1;
	private static final int FIELD_21 = 2;
	private static final int FIELD_83A = 3;
	private static final int FIELD_83D = 4;
	private static final int FIELD_83C = 5;
	private static final int FIELD_67A = 6;
	private static final int FIELD_30 = 7;
	private static final int FIELD_35H = 8;
	private static final int FIELD_35B = 9;
	private static final int FIELD_33B = 10;
	private static final int FIELD_34G = 11;
	private static final int FIELD_34H = 12;
	private static final int FIELD_36 = 13;
	private static final int FIELD_32H = 14;
	private static final int FIELD_72 = 15;
	private static final int FIELD_18A = 16;
	private static final int FIELD_34E = 17;

	/**
	 * Replaced by each call to parse, so records from an earlier message are dropped.
	 */
	private Vector<DepotGenl> depotGenl;

	private int iErrorCount;
	private int iMaxErrorCount;

	/**
	 * Set by each FIELD_28; the fields that follow it write into this block.
	 */
	private DepotGenl currentDepotGenl;

	/**
	 * Set by each 35H; 32H, 33B, 34G/34H, 35B and 36 write into it, so they need an earlier 35H in
	 * the same parse.
	 */
	private DepotFin currentDepotFin;

	/**
	 * Creates a parser for MT571 messages.
	 */
	public MT571Parser() {
		super(new String[] { StringTable.get(13138), ":20:",
				":21:", ":83A:", ":83D:",
				":83C:", ":67A:", ":30:",
				":35H:", ":35B:",
				":33B:", ":34G:",
				":34H:", ":36:",
				":32H:", ":72:",
				":18A:", ":34E:" });
	}

	/**
	 * Parses the given String into the internal structures.
	 */
	public void parse(String mtString) throws ParseException {
		setFeldTrennzeichen(mtString);

		this.depotGenl = new Vector<DepotGenl>();

		// The "\r\n-" and "\r\n@@" sequences must be replaced before the bare "\r\n"; otherwise
		// the bare replacement would consume their line breaks and leave "-" or "@@" at the start
		// of the next field.
		mtString = HbciStringUtils.replaceInString(mtString, "\r\n-",
				trennzeichen);
		mtString = HbciStringUtils.replaceInString(mtString, "\r\n@@",
				trennzeichen);
		mtString = HbciStringUtils.replaceInString(mtString, "\r\n",
				trennzeichen);
		setFelder(mtString);

		if ((felder == null) || (felder.size() == 0)) {
			throw new ParseException("MT-Format ung\u00fcltig");
		}

		String s = "";

		// Starting at FIELD_28's index means the first field is checked as if a FIELD_28 came
		// before it.
		int vorherigesFeld = 0;

		for (int i = 0; i < felder.size(); i++) {
			String feldString = (String) felder.elementAt(i);
			int feldId = getFeldId(feldString);

			if (feldId != -1) {
				s = feldString.substring(fieldTags[feldId].length());
			}

			boolean overrun = true;

			switch (feldId) {
			case FIELD_28:
				// Singlefeld
				if (vorherigesFeld > 0) {
					iErrorCount++;
				}
				this.currentDepotGenl = new DepotGenl();
				this.depotGenl.addElement(currentDepotGenl);
				parse28(s);
				break;

			case FIELD_20:
				if (vorherigesFeld > 0) {
					iErrorCount++;
				}
				parse20(s);
				break;
			case FIELD_21:
				if (vorherigesFeld > 1) {
					iErrorCount++;
				}
				parse21(s);
				break;

			case FIELD_83A:
			case FIELD_83D:
				// 83A, 83D and 83C are accepted after 28, 20 or 21.
				if (vorherigesFeld > 2) {
					iErrorCount++;
				}
				parse83AD(s, feldId);
				break;

			case FIELD_83C:
				if (vorherigesFeld > 2) {
					iErrorCount++;
				}
				parse83C(s);
				break;

			case FIELD_67A:
				// The date is stored only when the previous field is 83C or earlier; otherwise it
				// is counted and discarded.
				if (vorherigesFeld > 5) {
					iErrorCount++;
				} else {
					currentDepotGenl.aufstellungsdatum = parseDateJJMMTT(s);
				}
				break;
			case FIELD_30:
				if (vorherigesFeld > 6) {
					iErrorCount++;
				} else {
					currentDepotGenl.erstellungsdatum = parseDateJJMMTT(s);
				}
				break;

			case FIELD_35H:
			case FIELD_34E:
				parseHE(s, feldId);
				break;

			case FIELD_35B:
				parse35B(s);
				break;

			case FIELD_33B:
				// 33B must directly follow 35B; otherwise it is counted but still parsed.
				if (vorherigesFeld != FIELD_35B) {
					iErrorCount++;
				}
				parse33B(s);
				break;

			case FIELD_34G:
			case FIELD_34H:
				parse34(s, feldId);
				break;

			case FIELD_36:
				// 36, 32H and 72 count an error unless the previous field's index is at least
				// FIELD_35B's.
				if (vorherigesFeld < FIELD_35B) {
					iErrorCount++;
				}
				parse36(s);
				break;

			case FIELD_32H:
				if (vorherigesFeld < FIELD_35B) {
					iErrorCount++;
				}
				parseHE(s, feldId);
				break;

			case FIELD_72:
				if (vorherigesFeld < FIELD_35B) {
					iErrorCount++;
				}
				// overrun stays true only when 72 follows 18A or 34E.
				if (vorherigesFeld < FIELD_18A) {
					overrun = false;
				}
				parse72(s, overrun);
				break;

			case FIELD_18A:
				// Values of up to five characters are parsed as an int, and parseInt throws
				// NumberFormatException on non-digits.
				if (s.length() > 5) {
					iErrorCount++;
				} else {
					currentDepotGenl.count = Integer.parseInt(s);
				}
				break;

			default:
				throw new ParseException("Unbekanntes Feld " + feldString);

			}
			vorherigesFeld = feldId;
		}
	}

	/**
	 * Returns all DepotGenl instances that were created during the MT571
	 * parsing.
	 */
	public Vector<DepotGenl> getDepotRecords() {
		return depotGenl;
	}

	/**
	 * The page number is the part before any '/': "12/3" gives 12. Text over eight characters is
	 * counted but still parsed.
	 */
	private void parse28(String s) {
		if (s.length() > 8) {
			iErrorCount++;
		}
		int p = s.indexOf('/');
		if (p == -1) {
			currentDepotGenl.seitennummer = Integer.parseInt(s);
		} else {
			int seitennummer = Integer.parseInt(s.substring(0, p));
			currentDepotGenl.seitennummer = seitennummer;
		}
	}

	private void parse20(String s) {

		// References longer than 16 characters are counted and cut to the first 16.
		if (s.length() > 16) {
			iErrorCount++;
			s = s.substring(0, 16);
		}
		currentDepotGenl.referenzNummerDerTransaktion = s;
	}

	private void parse21(String s) {

		if (s.length() > 16) {
			iErrorCount++;
			s = s.substring(0, 16);
		}
		currentDepotGenl.bezogeneReferenz = s;
	}

	private void parse83C(String s) {

		String kontonummer;
		String blz;

		// Expects "/BLZ/Konto" with a leading slash: "/12345678/987654" gives blz "12345678" and
		// account "987654". The second slash must sit at index 8 or 11, or nothing is stored.
		if (s.length() > 35) {
			iErrorCount++;
		} else {
			int p = s.indexOf('/');
			if ((p == -1) || (p > 0)) {
				iErrorCount++;
			} else {
				kontonummer = s.substring(1);

				p = kontonummer.indexOf('/');
				if ((p == 8) || (p == 11)) {
					blz = kontonummer.substring(0, p);
					if (kontonummer.length() > p + 1) {
						kontonummer = kontonummer.substring(p + 1);
					} else {
						kontonummer = "";
						iErrorCount++;
					}
				} else {
					iErrorCount++;
					return;
				}
				currentDepotGenl.kontonummer = kontonummer;
				currentDepotGenl.blz = blz;
			}
		}
	}

	private void parseHE(String s, int feldId) {

		boolean soll = true;

		// A leading 'N' is removed and marks the amount as soll; any other first character leaves
		// it unset.
		if ((s.length() < 5) || (s.length() > 19)) {
			iErrorCount++;
			return;
		}

		if (Character.toUpperCase(s.charAt(0)) == 'N') {
			s = s.substring(1);
		} else {
			soll = false;
		}
		Betrag1 b = getBetrag(s, soll);

		if (feldId == FIELD_35H) {
			currentDepotFin = new DepotFin();
			currentDepotGenl.financialInstruments.addElement(currentDepotFin);
			currentDepotFin.stueckzahlTyp = b.waehrung;
			currentDepotFin.gesamtSaldo = b.wert.toString();
		} else if (feldId == FIELD_32H) {
			currentDepotFin.preis = b.wert.toString();
			currentDepotFin.preisWaehrung = b.waehrung;
		} else if (feldId == FIELD_34E) {
			// The total is parsed again from the trimmed text rather than reusing b.
			currentDepotGenl.gesamtWert = getBetrag(s.trim(), soll);
		}

	}

	private void parse72(String s, boolean overrun) {
		if (s.length() > 210) {
			iErrorCount++;
			return;
		}
		int p = s.indexOf(getFeldTrennzeichen());

		if (p > 1) {
			String blz = s.substring(1, p);
			String paydateFreq = s.substring(p
					+ getFeldTrennzeichen().length());
		}

	}

	private void parse83AD(String s, int feldId) {
		// fields 83A and 83D are not evaluated
	}

	private void parse35B(String s) {
		int isinendIndex;

		// With an "ISIN " prefix, characters 5 to 16 (twelve) become the ISIN; otherwise
		// characters 5 to 10 are taken. The remainder becomes the single name line, so "ISIN
		// XX0000000000ABC" yields the name "ABC".
		if (s.startsWith("ISIN")) {
			if (s.length() < 17) {
				iErrorCount++;
				return;
			}
			isinendIndex = 17;
		} else {
			if (s.length() < 11) {
				iErrorCount++;
				return;
			}
			isinendIndex = 11;
		}
		String isin = s.substring(5, isinendIndex);
		String[] wpName = new String[1];
		if (isinendIndex < s.length() && isinendIndex > 0) {
			wpName[0] = s.substring(isinendIndex);
		} else {
			wpName[0] = "";
		}
		currentDepotFin.isin = isin;
		currentDepotFin.bezeichnung = wpName;

	}

	private void parse33B(String s) {
		if ((s.length() < 5) || (s.length() > 18)) {
			iErrorCount++;
			return;
		}
		// 33B prices are always parsed as non-soll.
		Betrag1 b = getBetrag(s, false);
		currentDepotFin.preis = b.wert.toString();
		currentDepotFin.preisWaehrung = b.waehrung;
	}

	private void parse34(String s, int feldId) {
		// 34G is soll and 34H is not. Both write stueckZinsBetrag, so a later one replaces an
		// earlier one.
		boolean soll = feldId == FIELD_34G;

		if ((s.length() < 5) || (s.length() > 21)) {
			iErrorCount++;
			return;
		}
		// A three-digit prefix is taken as the day count and removed before the amount is parsed.
		String tage = s.substring(0, 3);
		if (isValidDigit(tage)) {
			s = s.substring(3);
			currentDepotFin.anzahlTage = tage;
		}

		Betrag1 b = getBetrag(s, soll);
		currentDepotFin.stueckZinsBetrag = b;
	}

	private void parse36(String s) {
		if (s.length() > 12) {
			iErrorCount++;
			return;
		}

		// Only the rate is set; both currencies keep the constructor's default.
		if (isValidNumber(s)) {
			ExchangeRate rate = new ExchangeRate();
			rate.rate = s;
			currentDepotFin.kurs = rate;
		}
	}

}
