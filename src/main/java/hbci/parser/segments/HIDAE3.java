/*
 * Version 3 of HIDAE; the one-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAE3 extends HIDAE {
	public static final int VERSION = 3;
	
	public HIDAE3() {
		segmentKennung = StringTable.lookup(10154);
		segmentVersion = VERSION;
	}
}
