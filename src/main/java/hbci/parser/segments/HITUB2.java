/*
 * Version 2 HITUB segment. It reads both account connections as Kontoverbindung2 groups, and HITUB
 * does the rest. With segmentVersion 2, HITUB converts both names.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HITUB2 extends HITUB {

	public static final int VERSION = 2;

	public HITUB2() {

		this.segmentKennung = StringTable.get(5002);
		this.segmentVersion = VERSION;
	}

	@Override
	protected void parseKontoverbindungen(
			final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		// Auftraggeber is read before Empfaenger because they appear in that order in the stream,
		// and swapping the two lines would swap the accounts.
		this.kontoverbindungAuftraggeber = new Kontoverbindung2();
		this.kontoverbindungEmpfaenger = new Kontoverbindung2();
		this.kontoverbindungAuftraggeber.parseGroup(hbciDataInputStream);
		this.kontoverbindungEmpfaenger.parseGroup(hbciDataInputStream);
	}

}
