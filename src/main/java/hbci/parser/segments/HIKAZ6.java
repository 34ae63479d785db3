/*
 * Version 6 of HIKAZ, setting identifier and version; parseSegment delegates to the base without
 * reading extra fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZ6 extends HIKAZ
{
	public static final int VERSION = 6;

	public HIKAZ6 ()
	{
		segmentKennung = StringTable.lookup(4787);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
