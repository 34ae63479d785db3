/*
 * Version 3 of DIBUM, parsed with the DIBUM2 layout unchanged; only the identifier and version
 * number are its own.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIBUM3 extends DIBUM2 {
	
	public static final int VERSION = 3;
	public DIBUM3(){
		segmentKennung = StringTable.get(11377);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
	}
}
