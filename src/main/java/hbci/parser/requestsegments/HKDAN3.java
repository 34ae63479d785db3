/*
 * Version 3 of HKDAN, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAN3 extends HKDAN {

	public static final int VERSION = 3;
	
	public HKDAN3() {
		super();
		segmentKennung = StringTable.get(2628);
		segmentVersion = VERSION;
	}
}
