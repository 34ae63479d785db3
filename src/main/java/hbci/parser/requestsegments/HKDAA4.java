/*
 * Version 4 of HKDAA, setting segmentVersion and segmentKennung from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAA4 extends HKDAA {

	public static final int VERSION = 4;
	
	public HKDAA4() {
		super();
		segmentKennung = StringTable.get(16796);
		segmentVersion = VERSION;
	}
}
