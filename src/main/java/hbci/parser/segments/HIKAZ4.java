/*
 * Version 4 of HIKAZ, setting identifier and version; parseSegment just calls the base, so the
 * layout matches the other versions.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZ4 extends HIKAZ
{
	public static final int VERSION = 4;
	  
	public HIKAZ4 ()
	{
		segmentKennung = StringTable.lookup(4796);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
