/*
 * Version 1 of DIBRK; all parsing is inherited, and the constructor sets only the identifier and
 * version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIBRK1 extends DIBRK {
	
	public static final int VERSION = 1;
	public DIBRK1(){
		segmentKennung = StringTable.get(5429);
		segmentVersion = VERSION;
	}
}
