/*
 * Version 1 of DIBRKS, parsed entirely by the base class; the constructor sets only the identifier
 * and version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIBRKS1 extends DIBRKS {
	
	public static final int VERSION = 1;
	public DIBRKS1(){
		segmentKennung = StringTable.get(17517);
		segmentVersion = VERSION;
	}
}
