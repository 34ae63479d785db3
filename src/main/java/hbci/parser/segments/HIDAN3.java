/*
 * Version 3 of HIDAN; the two-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAN3 extends HIDAN {
	public static final int VERSION = 3;
	
	public HIDAN3() {
		segmentKennung = StringTable.lookup(11545);
		segmentVersion = VERSION;
	}
}
