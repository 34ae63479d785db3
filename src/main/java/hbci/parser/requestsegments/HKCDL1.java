/*
 * Sets version 1 and loads the segment identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCDL1 extends HKCDL {
	
	public static final int SEGMENT_VERSION = 1;

	public HKCDL1() {
		this.segmentVersion = SEGMENT_VERSION;
		this.segmentKennung = StringTable.get(9884);
	}

}
