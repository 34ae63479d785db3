package com.jaldavik.smob.hbci.swift;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;

import java.util.Calendar;
import java.util.Vector;

/**
 * Base of the SWIFT MT parsers: splits a message into its fields (":tag:value", a value may run
 * over several lines), finds the line separator the message uses and reads the dates, amounts and
 * numbers of the MT formats.
 */
public class MTParser {

	/**
	 * The tags the subclass knows, e.g. ":61:"; getFeldId answers an index into this array.
	 */
	protected final String[] fieldTags;

	/**
	 * The line separator of the message: CRLF, or "@@" in messages that use it.
	 */
	protected String trennzeichen = "\r\n";

	/**
	 * The fields of the last message given to setFelder, each starting with its tag.
	 */
	protected Vector felder = new Vector();

	public MTParser(String[] fieldTags) {
		this.fieldTags = fieldTags;
	}

	/**
	 * Takes "@@" as line separator when the message contains it, CRLF otherwise.
	 */
	protected void setFeldTrennzeichen(String mtString) {
		trennzeichen = mtString != null && mtString.indexOf("@@") != -1 ? "@@" : "\r\n";
	}

	protected String getFeldTrennzeichen() {
		return trennzeichen;
	}

	/**
	 * Splits the message at the lines that start with a tag (":20:", ":28C:", ...). Lines that
	 * don't start with one continue the field before them, joined by the separator; lines before
	 * the first tag are dropped.
	 */
	protected void setFelder(String mtString) {
		felder = new Vector();
		if (mtString == null) {
			return;
		}
		StringBuffer feld = null;
		int start = 0;
		while (start <= mtString.length()) {
			int end = mtString.indexOf(trennzeichen, start);
			if (end == -1) {
				end = mtString.length();
			}
			String line = mtString.substring(start, end);
			if (startsWithTag(line)) {
				if (feld != null) {
					felder.addElement(feld.toString());
				}
				feld = new StringBuffer(line);
			} else if (feld != null && line.length() > 0) {
				feld.append(trennzeichen).append(line);
			}
			start = end + trennzeichen.length();
		}
		if (feld != null) {
			felder.addElement(feld.toString());
		}
	}

	private static boolean startsWithTag(String line) {
		// ":" two digits, an optional letter, ":"
		if (line.length() < 4 || line.charAt(0) != ':' || !Character.isDigit(line.charAt(1))
				|| !Character.isDigit(line.charAt(2))) {
			return false;
		}
		return line.charAt(3) == ':' || (line.length() > 4 && Character.isLetter(line.charAt(3))
				&& line.charAt(4) == ':');
	}

	/**
	 * The index of the tag the field starts with, or -1 for a tag this parser doesn't know.
	 */
	protected int getFeldId(String feld) {
		for (int i = 0; i < fieldTags.length; i++) {
			if (fieldTags[i] != null && feld.startsWith(fieldTags[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The century of a two-digit year: "19" from 80 on, "20" below.
	 */
	protected static String getMillenium(String jj) {
		return Integer.parseInt(jj) >= 80 ? "19" : "20";
	}

	/**
	 * A date of 14 (JJJJMMTThhmmss), 8 (JJJJMMTT) or 6 (JJMMTT) digits; null for any other length.
	 */
	public static Calendar parseDate(String s) {
		if (s == null) {
			return null;
		}
		switch (s.length()) {
		case 14:
			return parseDateJJJJMMTThhmmss(s);
		case 8:
			return parseDateJJJJMMTT(s);
		case 6:
			return parseDateJJMMTT(s);
		default:
			return null;
		}
	}

	protected static Calendar parseDateJJMMTT(String s) {
		if (s == null || s.length() < 6 || !isValidDigit(s.substring(0, 6))) {
			return null;
		}
		return parseDateJJJJMMTT(getMillenium(s.substring(0, 2)) + s.substring(0, 6));
	}

	protected static Calendar parseDateJJJJMMTT(String s) {
		if (s == null || s.length() < 8 || !isValidDigit(s.substring(0, 8))) {
			return null;
		}
		return date(s, 0, 0, 0);
	}

	protected static Calendar parseDateJJJJMMTThhmmss(String s) {
		if (s == null || s.length() < 14 || !isValidDigit(s.substring(0, 14))) {
			return null;
		}
		return date(s, Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(10, 12)),
				Integer.parseInt(s.substring(12, 14)));
	}

	private static Calendar date(String jjjjmmtt, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(jjjjmmtt.substring(0, 4)), Integer.parseInt(jjjjmmtt.substring(4, 6)) - 1,
				Integer.parseInt(jjjjmmtt.substring(6, 8)), hour, minute, second);
		return cal;
	}

	/**
	 * An amount as the MT formats write it, with comma as decimal mark ("1234,56", "100,").
	 * Negative for a debit ('D'); a reversal (storno) turns the sign round.
	 */
	protected static BDecimal toDecimal(String betrag, char sollHaben, boolean storno) {
		String s = betrag.trim();
		if (s.endsWith(",") || s.endsWith(".")) {
			s = s + "0";
		}
		BDecimal wert = new BDecimal(s);
		return ('D' == Character.toUpperCase(sollHaben)) != storno ? wert.negated() : wert;
	}

	/**
	 * An amount with its leading currency or quantity code, e.g. "EUR1234,56" or "UNIT100,"; the
	 * letters become waehrung, the rest the value (negative if soll).
	 */
	protected static Betrag1 getBetrag(String s, boolean soll) {
		int i = 0;
		while (i < s.length() && Character.isLetter(s.charAt(i))) {
			i++;
		}
		Betrag1 betrag = new Betrag1();
		betrag.waehrung = s.substring(0, i);
		betrag.wert = toDecimal(s.substring(i), soll ? 'D' : 'C', false);
		return betrag;
	}

	/**
	 * True for a non-empty string of digits only.
	 */
	protected static boolean isValidDigit(String s) {
		if (s == null || s.length() == 0) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True for digits with at most one decimal mark (comma or point) and at least one digit.
	 */
	protected static boolean isValidNumber(String s) {
		if (s == null) {
			return false;
		}
		int marks = 0;
		int digits = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == ',' || c == '.') {
				marks++;
			} else if (Character.isDigit(c)) {
				digits++;
			} else {
				return false;
			}
		}
		return digits > 0 && marks <= 1;
	}
}
