/*
 * Version 1 of DIBUMS holds only the two base integers, and its parseSegment delegates unchanged.
 * DIBUMS2 builds directly on it.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIBUMS1 extends DIBUMS {
	public static final int VERSION = 1;
	public DIBUMS1(){
		segmentKennung = StringTable.get(6397);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
	}
}
