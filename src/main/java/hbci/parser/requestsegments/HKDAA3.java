/*
 * Version 3 of HKDAA, setting segmentVersion and segmentKennung from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAA3 extends HKDAA {

	public static final int VERSION = 3;
	
	public HKDAA3() {
		super();
		segmentKennung = StringTable.get(16785);
		segmentVersion = VERSION;
	}
}
