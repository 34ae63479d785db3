/*
 * Version 2 of HIDAN; the two-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAN2 extends HIDAN {
	public static final int VERSION = 2;
	
	public HIDAN2() {
		segmentKennung = StringTable.lookup(11549);
		segmentVersion = VERSION;
	}

}
