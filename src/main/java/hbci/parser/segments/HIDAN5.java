/*
 * Version 5 of HIDAN; the two-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAN5 extends HIDAN {
	public static final int VERSION = 5;
	
	public HIDAN5() {
		segmentKennung = StringTable.lookup(11392);
		segmentVersion = VERSION;
	}
}
