/*
 * Version 2 of HKDAL, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAL2 extends HKDAL {

	public static final int VERSION = 2;
	
	public HKDAL2() {
		super();
		segmentKennung = StringTable.get(2957);
		segmentVersion = VERSION;
	}
}
