/*
 * Version 5 of HITAN; parseSegment only delegates to HITAN4, so it reads exactly the version 4
 * fields under a different identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITAN5 extends HITAN4 {
	public final static int VERSION = 5;

	public HITAN5() {
		this.segmentKennung = StringTable.get(15494);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
