/*
 * Version 3 of HISUBS, parsed exactly as HISUBS2; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HISUBS3 extends HISUBS2 {
	public static final int VERSION = 3;

	public HISUBS3() {
		this.segmentKennung = StringTable.get(7347);
		this.segmentVersion = VERSION;
	}
}
