/*
 * Version 3 segment that extends HIDAN and inherits its two-string parse.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAS3 extends HIDAN {
	public static final int VERSION = 3;
	
	public HIDAS3() {
		segmentKennung = StringTable.lookup(11667);
		segmentVersion = VERSION;
	}

}
