/*
 * Version 2 of DKBKD; the constructor takes its identifier from a string table entry.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Abfrage der Bausparinformationen vom Bausparkonto.
 */
public class DKBKD2 extends DKBKD {
	public static final int VERSION = 2;
	
	public DKBKD2() {
		super();
		this.segmentKennung = StringTable.get(19184);
		this.segmentVersion = VERSION;
	}

	
}
