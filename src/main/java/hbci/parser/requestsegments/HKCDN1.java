/*
 * Fixes version 1 and loads the identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCDN1 extends HKCDN {
	
	public static final int SEGMENT_VERSION = 1;

	public HKCDN1() {
		this.segmentVersion = SEGMENT_VERSION;
		this.segmentKennung = StringTable.get(12104);
	}


}
