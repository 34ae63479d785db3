/*
 * Version 2 of HIDAE; the one-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAE2 extends HIDAE {
	public static final int VERSION = 2;
	
	public HIDAE2() {
		segmentKennung = StringTable.lookup(9965);
		segmentVersion = VERSION;
	}

}
