/*
 * Version 2 of HIKAZ, setting identifier and version; its parseSegment only calls the base,
 * reading the same binary elements.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZ2 extends HIKAZ
{
	public static final int VERSION = 2;

	public HIKAZ2() {
		segmentKennung = StringTable.lookup(4804);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
