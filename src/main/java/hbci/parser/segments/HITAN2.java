/*
 * Version 2 of HITAN: after the base fields it reads an optional validity group, then
 * tanListennummer and ben as strings.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.GueltigkeitsDatumUndUhrzeitFuerChallenge1;

import app.strings.StringTable;

public class HITAN2 extends HITAN {
	public final static int VERSION = 2;

	// Folgende Daten werden hier gespeichert

	public GueltigkeitsDatumUndUhrzeitFuerChallenge1 gueltigkeitsDatumUndUhrzeitFuerChallenge; // Can be omitted !!!

	public String tanListennummer;
	public String ben;

	public HITAN2() {
		this.segmentKennung = StringTable.get(15538);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);

		// When nextGroupOmitted reports the group absent, the field stays null and parsing goes
		// straight to the two strings; callers must check for null.
		if (!inputData.nextGroupOmitted()) {
			this.gueltigkeitsDatumUndUhrzeitFuerChallenge = new GueltigkeitsDatumUndUhrzeitFuerChallenge1();
			gueltigkeitsDatumUndUhrzeitFuerChallenge.parseGroup(inputData);

		}

		this.tanListennummer = inputData.readString();
		this.ben = inputData.readString();
	}
}
