/*
 * Version 4 of HIDAN; the two-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAN4 extends HIDAN {
	public static final int VERSION = 4;
	
	public HIDAN4() {
		segmentKennung = StringTable.lookup(11538);
		segmentVersion = VERSION;
	}
}
