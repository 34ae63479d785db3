/*
 * Version 1 of HIIPS, setting only identifier and version; parsing and writing come from the base
 * class.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIIPS1 extends HIIPS {
	
	public static final int VERSION = 1;

	public HIIPS1() {
		segmentKennung = StringTable.lookup(19461);
		segmentVersion = VERSION;
	}
}
