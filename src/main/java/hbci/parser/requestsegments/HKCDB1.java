/*
 * Fixes the segment at version 1 and loads its identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCDB1 extends HKCDB {
	
	public static final int SEGMENT_VERSION = 1;

	public HKCDB1() {
		this.segmentVersion = SEGMENT_VERSION;
		this.segmentKennung = StringTable.get(13899);
	}


}
