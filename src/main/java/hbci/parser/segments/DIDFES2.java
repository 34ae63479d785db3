/*
 * Version 2 of DIDFES1 that changes only the segment identifier and version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDFES2
extends DIDFES1
{

	public static final int VERSION = 2;

	public DIDFES2() {
		super();
		this.segmentKennung = StringTable.get(780);
		this.segmentVersion = VERSION;
	}
    
}
