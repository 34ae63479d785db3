/*
 * Version 1 of the HIFRDS parameter segment. It sets its identifier and version and carries only
 * the two integers read by the base class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIFRDS1 extends HIFRDS {
	
	public static final int VERSION = 1;
	
	public HIFRDS1() {
		segmentKennung = StringTable.lookup(5139);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
