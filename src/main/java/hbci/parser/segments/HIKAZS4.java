/*
 * Version 4 of HIKAZS, also extending version 2, so it reads the same integers and
 * ParameterKontoumsaetze1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZS4 extends HIKAZS2
{
	public static final int VERSION = 4;

	public HIKAZS4()
	{
		segmentKennung = StringTable.lookup(1266);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
