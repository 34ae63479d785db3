/*
 * Version 5 of HKDAN, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAN5 extends HKDAN {

	public static final int VERSION = 5 ;
	
	public HKDAN5() {
		super();
		segmentKennung = StringTable.get(2654);
		segmentVersion = VERSION;
	}
}
