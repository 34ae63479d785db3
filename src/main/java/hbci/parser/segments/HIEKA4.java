package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment Version 4 for GeschaeftsvorfallKontoauszugAnfordern (HKEKA).
 */
public class HIEKA4 extends HIEKA3 {
	
	public static final int VERSION = 4;

	/**
	 * Constructor for HIEKA4.
	 */
	public HIEKA4() {
		// Inherits Berichtszeitraum2 and the full block order from HIEKA3.
		super();
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(5581);
	}
}
