/*
 * Version 1 of HIIPZS, setting only identifier and version; the base does the reading and writing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIIPZS1 extends HIIPZS {

	private static final int VERSION = 1;
	
	public HIIPZS1() {
		segmentKennung = StringTable.lookup(8023);
		segmentVersion = VERSION;
	}
}
