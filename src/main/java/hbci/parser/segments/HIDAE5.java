/*
 * Version 5 of HIDAE; the one-string parse is inherited unchanged.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIDAE5 extends HIDAE {
	public static final int VERSION = 5;
	
	public HIDAE5() {
		segmentKennung = StringTable.lookup(10143);
		segmentVersion = VERSION;
	}
}
