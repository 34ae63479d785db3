/*
 * Version 1 of HKDAB, with segmentVersion and segmentKennung set after super().
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAB1 extends HKDAB {
	public static final int VERSION = 1;

	public HKDAB1() {
		super();
		segmentKennung = StringTable.get(16764);
		segmentVersion = VERSION;
	}
}
