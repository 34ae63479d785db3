/*
 * Version 2 of HKDAA, setting segmentVersion and segmentKennung from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAA2 extends HKDAA {

	public static final int VERSION = 2;
	
	public HKDAA2() {
		super();
		segmentKennung = StringTable.get(16943);
		segmentVersion = VERSION;
	}
}
