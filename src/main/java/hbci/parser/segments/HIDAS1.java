/*
 * Version 1 segment that extends HIDAN and inherits its two-string parse.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAS1 extends HIDAN {
	public static final int VERSION = 1;
	
	public HIDAS1() {
		segmentKennung = StringTable.lookup(11629);
		segmentVersion = VERSION;
	}

}
