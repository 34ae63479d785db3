/*
 * Version 4 of HKDAB, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAB4 extends HKDAB {
	public static final int VERSION = 4;
	
	public HKDAB4() {
		super();
		segmentKennung = StringTable.get(16758);
		segmentVersion = VERSION;
	}
}
