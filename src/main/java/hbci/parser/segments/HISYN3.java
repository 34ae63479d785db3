/*
 * Version 3 of HISYN, which adds no fields: parseSegment only delegates, so the three base fields
 * are all it reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HISYN3 extends HISYN {

	public final static int VERSION = 3;

	public HISYN3() {
		this.segmentKennung = StringTable.get(8563);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
