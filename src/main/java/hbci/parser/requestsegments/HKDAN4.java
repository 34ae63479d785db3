/*
 * Version 4 of HKDAN, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAN4 extends HKDAN {

	public static final int VERSION = 4;
	
	public HKDAN4() {
		super();
		segmentKennung = StringTable.get(2651);
		segmentVersion = VERSION;
	}
}
