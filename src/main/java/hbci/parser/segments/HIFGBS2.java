/*
 * Version 2 of HIFGBS: it sets the version and the table-looked-up identifier and parses through
 * the base class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIFGBS2 extends HIFGBS {

	public final static int VERSION = 2;
	
	public HIFGBS2() {
		super();
		segmentKennung = StringTable.get(5519);
		segmentVersion = VERSION;
	}
	
	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// Delegating means the two inherited counts are the whole content of this version.
		super.parseSegment(stream);
	}
}
