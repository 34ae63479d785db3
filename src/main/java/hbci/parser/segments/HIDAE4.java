/*
 * Version 4 of HIDAE; the one-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAE4 extends HIDAE {
	public static final int VERSION = 4;
	
	public HIDAE4() {
		segmentKennung = StringTable.lookup(10146);
		segmentVersion = VERSION;
	}
}
