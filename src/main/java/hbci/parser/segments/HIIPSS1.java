/*
 * Version 1 of HIIPSS; it only sets identifier and version and inherits parsing and writing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIIPSS1 extends HIIPSS {

	private static final int VERSION = 1;
	
	public HIIPSS1() {
		segmentKennung = StringTable.lookup(16203);
		segmentVersion = VERSION;
	}
}
