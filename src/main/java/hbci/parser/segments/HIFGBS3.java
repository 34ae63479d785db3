/*
 * Version 3 of HIFGBS: it sets the version and the string-table identifier, and the base class
 * parses the segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIFGBS3 extends HIFGBS {

	public final static int VERSION = 3;
	
	public HIFGBS3() {
		super();
		segmentKennung = StringTable.get(5642);
		segmentVersion = VERSION;
	}
	
	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// Delegation keeps this version's content to the two inherited counts.
		super.parseSegment(stream);
	}
}
