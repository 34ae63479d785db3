/*
 * Version 3 of DIBKUS uses the same element layout as DIBKUS2; its override only delegates, and
 * only the identifier and version number differ.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIBKUS3 extends DIBKUS2 {
	
	public static final int VERSION = 3;
	public DIBKUS3(){
		segmentKennung = StringTable.get(18521);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
	}
}
