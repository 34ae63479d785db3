/*
 * Version 1 of HIEKAS: it fixes the version, takes its identifier from the string table and
 * inherits all parsing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIEKAS1 extends HIEKAS {

	public final static int VERSION = 1;

	public HIEKAS1() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(16024);
	}

}
