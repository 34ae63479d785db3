/*
 * Version 3 of HITABS; parseSegment only delegates, so the three integer base fields are all it
 * reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITABS3 extends HITABS {

	public final static int VERSION = 3;

	public HITABS3() {
		this.segmentKennung = StringTable.get(19732);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
