/*
 * Version 4 of HISUBS, parsed exactly as HISUBS2; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HISUBS4 extends HISUBS2 {
	public static final int VERSION = 4;

	public HISUBS4() {
		this.segmentKennung = StringTable.get(7350);
		this.segmentVersion = VERSION;
	}
}
