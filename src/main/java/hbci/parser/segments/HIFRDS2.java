/*
 * Version 2 of the HIFRDS parameter segment, adding a security class string after the base
 * integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIFRDS2 extends HIFRDS {
	
	public static final int VERSION = 2;
	
	public String sicherheitsklasse;
	
	public HIFRDS2() {
		segmentKennung = StringTable.lookup(5158);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		// The base fields must be consumed first, because the security class follows them in the
		// segment.
		super.parseSegment(inputStream);
		sicherheitsklasse = inputStream.readString();
	}
}
