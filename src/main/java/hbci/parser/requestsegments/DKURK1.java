/*
 * Fixes the segment at version 1 and loads its identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKURK1 extends DKURK {
	
	public static final int VERSION = 1;

	public DKURK1() {
		this.segmentKennung = StringTable.get(8684);
		this.segmentVersion = VERSION;
	}
	
}
