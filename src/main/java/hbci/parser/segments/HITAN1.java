/*
 * Version 1 of HITAN. After the HITAN base fields, it reads these in fixed order: an optional
 * validity group, the strings tanListennummer and tanZusatzinformation, and an optional graphical
 * challenge group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ChallengeStrukturGrafisch1;
import hbci.parser.groups.GueltigkeitsDatumUndUhrzeitFuerChallenge1;

import app.strings.StringTable;

public class HITAN1 extends HITAN {
	public final static int VERSION = 1;

	public GueltigkeitsDatumUndUhrzeitFuerChallenge1 gueltigkeitsDatumUndUhrzeitFuerChallenge;
	public String tanListennummer;
	public String tanZusatzinformation;
	public ChallengeStrukturGrafisch1 challengeStrukturGrafisch;

	public HITAN1() {
		this.segmentKennung = StringTable.get(15561);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
		// nextGroupOmitted reports whether the group is absent. If it is, nothing is parsed, the
		// field stays null, and reading moves on to tanListennummer.
		if (!inputData.nextGroupOmitted()) {
			this.gueltigkeitsDatumUndUhrzeitFuerChallenge = new GueltigkeitsDatumUndUhrzeitFuerChallenge1();
			gueltigkeitsDatumUndUhrzeitFuerChallenge.parseGroup(inputData);
		}

		this.tanListennummer = inputData.readString();
		this.tanZusatzinformation = inputData.readString();

		// The same check applies to the trailing graphical challenge group, which stays null when
		// omitted; callers must test for null.
		if (!inputData.nextGroupOmitted()) {
			this.challengeStrukturGrafisch = new ChallengeStrukturGrafisch1();
			challengeStrukturGrafisch.parseGroup(inputData);
		}
	}
}
