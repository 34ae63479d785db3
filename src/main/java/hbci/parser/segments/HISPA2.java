/*
 * Version 2 of the segment: it changes only the string-table identifier and the version number.
 * Its parseSegment just delegates, so the HISPA1 group loop runs unchanged.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HISPA2 extends HISPA1 {
	public static final int VERSION = 2;

	public HISPA2() {
		this.segmentKennung = StringTable.get(11386);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		super.parseSegment(inputData);
	}
}
