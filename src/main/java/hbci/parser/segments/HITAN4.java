/*
 * Version 4 of HITAN, whose parse HITAN5 inherits. After the base fields it reads the binary
 * challengeHddUc and an optional validity group. It then reads tanListennummer, ben and
 * bezeichnungDesTanMediums.
 */
package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.GueltigkeitsDatumUndUhrzeitFuerChallenge1;

import app.strings.StringTable;

public class HITAN4 extends HITAN {
	public final static int VERSION = 4;

	public HbciByteArrayInputStream challengeHddUc;
	public GueltigkeitsDatumUndUhrzeitFuerChallenge1 gueltigkeitsDatumUndUhrzeitFuerChallenge;// Can be omitted !!!

	public String tanListennummer;
	public String ben;
	public String bezeichnungDesTanMediums;

	public HITAN4() {
		this.segmentKennung = StringTable.get(15486);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);

		// readBin returns the binary element as an HbciByteArrayInputStream. It is read before the
		// optional group so that the omission check looks at the element after it.
		this.challengeHddUc = inputData.readBin();

		// When the group is omitted, its field stays null and the three strings are still read.
		if (!inputData.nextGroupOmitted()) {
			this.gueltigkeitsDatumUndUhrzeitFuerChallenge = new GueltigkeitsDatumUndUhrzeitFuerChallenge1();
			gueltigkeitsDatumUndUhrzeitFuerChallenge.parseGroup(inputData);

		}

		this.tanListennummer = inputData.readString();
		this.ben = inputData.readString();
		this.bezeichnungDesTanMediums = inputData.readString();
	}
}
