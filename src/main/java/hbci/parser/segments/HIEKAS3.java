/*
 * Version 3 of HIEKAS: it sets the version and the table-looked-up identifier, and the base class
 * does the parsing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIEKAS3 extends HIEKAS {

	public final static int VERSION = 3;

	public HIEKAS3() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(16041);
	}

}
