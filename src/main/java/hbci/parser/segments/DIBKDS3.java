/*
 * Version 3 of DIBKDS, parsed exactly like DIBKDS2; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIBKDS3 extends DIBKDS2 {
	
	public static final int VERSION = 3;
	public DIBKDS3(){
		segmentKennung = StringTable.get(15668);
		segmentVersion = VERSION;
	}
}
