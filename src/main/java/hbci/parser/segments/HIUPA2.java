/*
 * Version 2 parser whose elements are exactly the three the HIUPA base reads.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class HIUPA2 extends HIUPA {

	public static final int VERSION = 2;

	public HIUPA2() {
		this.segmentKennung = StringTable.get(8302);
		this.segmentVersion = VERSION;
	}

	/**
	 * Only delegates, so version 2 reads nothing beyond the base fields.
	 */
	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);
	}

}
