/*
 * Version 3 HITUB segment. It reads both account connections as Kontoverbindung3 groups. Every
 * other field, including the name conversion that applies because segmentVersion is at least 2, is
 * handled by HITUB.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

/**
 * Rückmeldung zu einer bestandterminierten Überweisung
 * 
 */
public class HITUB3 extends HITUB {

	public static final int VERSION = 3;

	public HITUB3() {

		this.segmentKennung = StringTable.get(4992);
		this.segmentVersion = VERSION;
	}

	@Override
	protected void parseKontoverbindungen(
			final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		// Auftraggeber is read before Empfaenger because they appear in that order in the stream,
		// and swapping the two lines would swap the accounts.
		this.kontoverbindungAuftraggeber = new Kontoverbindung3();
		this.kontoverbindungEmpfaenger = new Kontoverbindung3();
		this.kontoverbindungAuftraggeber.parseGroup(hbciDataInputStream);
		this.kontoverbindungEmpfaenger.parseGroup(hbciDataInputStream);
	}

}
