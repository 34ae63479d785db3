/*
 * Version 1 HITUB segment. It reads both account connections as Kontoverbindung1 groups, and HITUB
 * does the rest. Because segmentVersion is 1, the names are not converted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HITUB1 extends HITUB {

	public static final int VERSION = 1;

	public HITUB1() {

		this.segmentKennung = StringTable.get(4998);
		this.segmentVersion = VERSION;
	}

	@Override
	protected void parseKontoverbindungen(
			final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		// Both objects are created before parsing, and Auftraggeber is read before Empfaenger
		// because they appear in that order in the stream.
		this.kontoverbindungAuftraggeber = new Kontoverbindung1();
		this.kontoverbindungEmpfaenger = new Kontoverbindung1();
		this.kontoverbindungAuftraggeber.parseGroup(hbciDataInputStream);
		this.kontoverbindungEmpfaenger.parseGroup(hbciDataInputStream);
	}
}
