/*
 * Version 4 of DKBKD; the constructor takes its identifier from a string table entry.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Abfrage der Bausparinformationen vom Bausparkonto.
 */
public class DKBKD4 extends DKBKD {
	public static final int VERSION = 4;
	
	public DKBKD4() {
		super();
		this.segmentKennung = StringTable.get(19242);
		this.segmentVersion = VERSION;
	}

	
}
