/*
 * Version 3 of DKBKD; the constructor takes its identifier from a string table entry.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Abfrage der Bausparinformationen vom Bausparkonto.
 */
public class DKBKD3 extends DKBKD {
	public static final int VERSION = 3;
	
	public DKBKD3() {
		super();
		this.segmentKennung = StringTable.get(19236);
		this.segmentVersion = VERSION;
	}

}
