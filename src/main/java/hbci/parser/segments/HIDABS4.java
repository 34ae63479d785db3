/*
 * Version 4 of the HIDABS reply segment: the constructor sets version and identifier, and parsing
 * appends one unescaped string after whatever the parent class reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIDABS4 extends HIDABS {
	public static final int VERSION = 4;
	
	public String sicherheitsklasse;
	
	public HIDABS4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(12983);
	}

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException {
		super.parseSegment(is);
		sicherheitsklasse = is.readStringWithoutEscaping();
	}
}
