/*
 * Version 2 of HKDAB, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAB2 extends HKDAB {
	public static final int VERSION = 2;
	
	public HKDAB2() {
		super();
		segmentKennung = StringTable.get(16771);
		segmentVersion = VERSION;
	}
}
