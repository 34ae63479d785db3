/*
 * Version 2 segment that extends HIDAN and inherits its two-string parse.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAS2 extends HIDAN {
	public static final int VERSION = 2;
	
	public HIDAS2() {
		segmentKennung = StringTable.lookup(11622);
		segmentVersion = VERSION;
	}

}
