/*
 * Version 5 of HISUBS, parsed exactly as HISUBS2; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HISUBS5 extends HISUBS2 {
	public static final int VERSION = 5;

	public HISUBS5() {
		this.segmentKennung = StringTable.get(7354);
		this.segmentVersion = VERSION;
	}
}
