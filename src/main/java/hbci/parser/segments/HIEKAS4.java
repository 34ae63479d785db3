/*
 * Version 4 of HIEKAS: only the version and the string-table identifier differ; parsing comes from
 * the base class.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIEKAS4 extends HIEKAS {

	public final static int VERSION = 4;

	public HIEKAS4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(16048);
	}

}
