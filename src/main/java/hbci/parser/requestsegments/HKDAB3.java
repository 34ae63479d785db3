/*
 * Version 3 of HKDAB, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAB3 extends HKDAB {
	public static final int VERSION = 3;
	
	public HKDAB3() {
		super();
		segmentKennung = StringTable.get(16756);
		segmentVersion = VERSION;
	}
}
