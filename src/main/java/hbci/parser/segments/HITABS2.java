/*
 * Version 2 of HITABS; parseSegment only delegates, so the three integer base fields are all it
 * reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITABS2 extends HITABS {

	public final static int VERSION = 2;

	public HITABS2() {
		this.segmentKennung = StringTable.get(19722);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
