package com.jaldavik.smob.hbci.swift;

import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.groups.Saldo1;
import hbci.parser.types.HbciDate;

/**
 * Reads the booked turnovers of an MT940 account statement (one or more statements, each closed by
 * a line "-"): every :61: line with the :86: text after it becomes an UmsatzzeileObject that goes
 * to the TurnoverWriter, the :60: and :62: fields give the opening, intermediate and closing
 * balances.
 */
public class MT940Parser extends MTPostenParser {

	static final String[] FIELD_TAGS = { ":20:", ":21:", ":25:", ":28C:", ":60F:", ":60M:", ":61:",
			":86:", ":62F:", ":62M:", ":64:", ":65:", ":13D:", ":34F:", ":90D:", ":90C:" };

	private static final int FIELD_60F = 4;
	private static final int FIELD_60M = 5;
	private static final int FIELD_61 = 6;
	private static final int FIELD_86 = 7;
	private static final int FIELD_62F = 8;
	private static final int FIELD_62M = 9;

	protected final TurnoverWriter turnoverWriter;

	private UmsatzzeileObject aktUmsatz;

	public MT940Parser(TurnoverWriter turnoverWriter) {
		super(FIELD_TAGS);
		this.turnoverWriter = turnoverWriter;
	}

	/**
	 * @param mtString the statement text
	 * @param fortsetzung true when this text continues the answer parsed before (a resumed
	 *        request), so the balances found so far are kept; false starts afresh
	 */
	public void parse(String mtString, boolean fortsetzung) throws UserAbortException, HbciException {
		if (mtString == null) {
			throw new HbciException("MT-Format ung\u00fcltig");
		}
		if (!fortsetzung) {
			this.anfangsSaldo = null;
			this.zwischenSaldo = null;
			this.endSaldo = null;
			this.currSaldo = new Saldo1();
		}
		this.aktUmsatz = null;
		setFeldTrennzeichen(mtString);
		setFelder(mtString);

		for (int i = 0; i < felder.size(); i++) {
			if (abort) {
				throw new UserAbortException();
			}
			String feld = (String) felder.elementAt(i);
			int feldId = getFeldId(feld);
			if (feldId == -1) {
				continue;
			}
			String inhalt = stripStatementEnd(feld.substring(fieldTags[feldId].length()));

			switch (feldId) {
			case FIELD_60F:
			case FIELD_60M:
				Saldo1 saldo = parseSaldo(inhalt);
				// The first opening balance opens the whole answer; the opening balances of the
				// statements after it are the intermediate balances.
				if (this.anfangsSaldo == null) {
					this.anfangsSaldo = saldo;
				} else {
					this.zwischenSaldo = saldo;
				}
				break;
			case FIELD_61:
				writeAktUmsatz();
				this.aktUmsatz = new UmsatzzeileObject();
				parse61(inhalt, this.aktUmsatz);
				break;
			case FIELD_86:
				if (this.aktUmsatz != null) {
					parse86(inhalt, this.aktUmsatz);
				}
				break;
			case FIELD_62F:
				writeAktUmsatz();
				this.endSaldo = parseSaldo(inhalt);
				break;
			case FIELD_62M:
				writeAktUmsatz();
				this.zwischenSaldo = parseSaldo(inhalt);
				break;
			default:
				break;
			}
		}
		writeAktUmsatz();
		calcSalden();
	}

	/**
	 * The turnover read last goes to the writer and into the running balance.
	 */
	private void writeAktUmsatz() {
		if (this.aktUmsatz != null) {
			this.aktUmsatz.setVorgemerkt(this instanceof MT942Parser);
			this.aktUmsatz.trim();
			calcCurrentSaldo(this.aktUmsatz);
			this.turnoverWriter.writeTurnover(this.aktUmsatz);
			this.aktUmsatz = null;
		}
	}

	/**
	 * Drops the statement end ("-" on a line of its own) from the last field of a statement.
	 */
	private String stripStatementEnd(String inhalt) {
		String ende = trennzeichen + "-";
		while (inhalt.endsWith(ende)) {
			inhalt = inhalt.substring(0, inhalt.length() - ende.length());
		}
		return inhalt;
	}

	/**
	 * A balance field: C or D, the date JJMMTT, the currency and the amount, e.g.
	 * "C231231EUR1234,56".
	 */
	protected Saldo1 parseSaldo(String s) throws HbciException {
		try {
			Saldo1 saldo = new Saldo1();
			char sollHaben = Character.toUpperCase(s.charAt(0));
			saldo.sollHabenKennzeichen = String.valueOf(sollHaben);
			saldo.datum = new HbciDate(getMillenium(s.substring(1, 3)) + s.substring(1, 7));
			saldo.waehrung = s.substring(7, 10);
			saldo.wert = toDecimal(s.substring(10), sollHaben, false);
			return saldo;
		} catch (RuntimeException e) {
			throw new HbciException("Saldo ung\u00fcltig: " + s, e);
		}
	}
}
