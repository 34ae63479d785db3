/*
 * Version 4 of HKDAL, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAL4 extends HKDAL {

	public static final int VERSION = 4;
	
	public HKDAL4() {
		super();
		segmentKennung = StringTable.get(2993);
		segmentVersion = VERSION;
	}
}
