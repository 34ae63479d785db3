/*
 * Version 3 of HKDAL, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAL3 extends HKDAL {

	public static final int VERSION = 3;
	
	public HKDAL3() {
		super();
		segmentKennung = StringTable.get(2958);
		segmentVersion = VERSION;
	}
}
