/*
 * Version 4 segment that extends HIDAN and inherits its two-string parse.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAS4 extends HIDAN {
	public static final int VERSION = 4;
	
	public HIDAS4() {
		segmentKennung = StringTable.lookup(11662);
		segmentVersion = VERSION;
	}

}
