/*
 * Version 3 of HITAN. It reads the same sequence as version 2, plus a trailing
 * bezeichnungDesTanMediums string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.GueltigkeitsDatumUndUhrzeitFuerChallenge1;

import app.strings.StringTable;

public class HITAN3 extends HITAN {
	public final static int VERSION = 3;

	public GueltigkeitsDatumUndUhrzeitFuerChallenge1 gueltigkeitsDatumUndUhrzeitFuerChallenge; // Can be omitted !!!

	public String tanListennummer;
	public String ben;
	public String bezeichnungDesTanMediums;

	public HITAN3() {
		this.segmentKennung = StringTable.get(15544);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);

		// An omitted validity group leaves its field null; the three strings that follow are read
		// either way.
		if (!inputData.nextGroupOmitted()) {
			this.gueltigkeitsDatumUndUhrzeitFuerChallenge = new GueltigkeitsDatumUndUhrzeitFuerChallenge1();
			gueltigkeitsDatumUndUhrzeitFuerChallenge.parseGroup(inputData);

		}

		this.tanListennummer = inputData.readString();
		this.ben = inputData.readString();
		// This is the last field and must stay after ben to match the stream order.
		this.bezeichnungDesTanMediums = inputData.readString();
	}
}
