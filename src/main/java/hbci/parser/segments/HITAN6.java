/*
 * Version 6 of HITAN, extending HITAN directly. After the base fields it reads challengeHddUc as
 * binary, an optional validity group and bezeichnungDesTanMediums. It has no tanListennummer or
 * ben.
 */
package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.GueltigkeitsDatumUndUhrzeitFuerChallenge1;

import app.strings.StringTable;

public class HITAN6 extends HITAN {
	public final static int VERSION = 6;

	public HbciByteArrayInputStream challengeHddUc;
	public GueltigkeitsDatumUndUhrzeitFuerChallenge1 gueltigkeitsDatumUndUhrzeitFuerChallenge;// Can be omitted !!!

	public String bezeichnungDesTanMediums;

	public HITAN6() {
		this.segmentKennung = StringTable.get(15471);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);

		this.challengeHddUc = inputData.readBin();
		// When the group is reported omitted, its field stays null and the medium name is read
		// next.
		if (!inputData.nextGroupOmitted()) {
			this.gueltigkeitsDatumUndUhrzeitFuerChallenge = new GueltigkeitsDatumUndUhrzeitFuerChallenge1();
			gueltigkeitsDatumUndUhrzeitFuerChallenge.parseGroup(inputData);
		}

		this.bezeichnungDesTanMediums = inputData.readString();
	}
}
