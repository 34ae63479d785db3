/*
 * Version 1 of DKAUT; the constructor takes its identifier from a string table entry.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKAUT1 extends DKAUT {
	public static final int VERSION = 1;
	
	public DKAUT1() {
		super();		
		this.segmentKennung = StringTable.get(6069);
		this.segmentVersion = VERSION;
	}
}
