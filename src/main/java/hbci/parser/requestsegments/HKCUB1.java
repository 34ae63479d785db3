/*
 * Sets up HKCUB as version 1, taking its segmentKennung from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCUB1 extends HKCUB {
	public HKCUB1() {
		super();
		segmentKennung = StringTable.get(6789);
		segmentVersion = 1;
	}

}
