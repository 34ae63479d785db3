/*
 * Version 3 of HIKAZS, reusing version 2's parse unchanged: two integers, then a
 * ParameterKontoumsaetze1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIKAZS3 extends HIKAZS2
{
	public static final int VERSION = 3;

	public HIKAZS3() {
		segmentKennung = StringTable.lookup(1260);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		super.parseSegment(inputStream);
	}
}
