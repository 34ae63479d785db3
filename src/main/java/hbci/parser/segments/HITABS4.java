/*
 * Version 4 of HITABS; parseSegment only delegates, so the three integer base fields are all it
 * reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITABS4 extends HITABS {

	public final static int VERSION = 4;

	public HITABS4() {
		this.segmentKennung = StringTable.get(19727);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
