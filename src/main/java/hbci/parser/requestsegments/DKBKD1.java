/*
 * Version 1 of DKBKD; the constructor takes its identifier from a string table entry.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Abfrage der Bausparinformationen vom Bausparkonto.
 */
public class DKBKD1 extends DKBKD {
	public static final int VERSION = 1;
	
	public DKBKD1() {
		super();
		this.segmentKennung = StringTable.get(19177);
		this.segmentVersion = VERSION;
	}

	
}
