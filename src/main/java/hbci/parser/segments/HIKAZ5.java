/*
 * Version 5 of HIKAZ, setting identifier and version; its parse is the base's one or two binary
 * element reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZ5 extends HIKAZ
{
	public static final int VERSION = 5;

	public HIKAZ5 ()
	{
		segmentKennung = StringTable.lookup(4799);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
