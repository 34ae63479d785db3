/*
 * Version 3 of HIKAZ, setting identifier and version; parsing is delegated unchanged to the base
 * binary reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZ3 extends HIKAZ
{
	public static final int VERSION = 3;

	public HIKAZ3()	{
		segmentKennung = StringTable.lookup(4811);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
