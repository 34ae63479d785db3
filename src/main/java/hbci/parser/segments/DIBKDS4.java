/*
 * Version 4 of DIBKDS, parsed exactly like DIBKDS2; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIBKDS4 extends DIBKDS2 {
	
	public static final int VERSION = 4;
	public DIBKDS4(){
		segmentKennung = StringTable.get(15623);
		segmentVersion = VERSION;
	}
}
