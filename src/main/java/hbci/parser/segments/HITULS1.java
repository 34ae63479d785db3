/*
 * Version 1 HITULS segment. Its parseSegment only delegates to the base, so the result is just the
 * two integers. HITULS2 extends this class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HITULS1 extends HITULS {

	public static final int VERSION = 1;

	public HITULS1() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(13258);
	}

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		super.parseSegment(hbciDataInputStream);
	}
}
