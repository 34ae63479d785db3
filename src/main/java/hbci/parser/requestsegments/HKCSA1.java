/*
 * Sets version 1 and loads the segment identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCSA1 extends HKCSA {
	
	public static final int SEGMENT_VERSION = 1;

	public HKCSA1() {
		this.segmentVersion = SEGMENT_VERSION;
		this.segmentKennung = StringTable.get(3687);
	}

}
