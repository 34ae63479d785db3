/*
 * Version 1 of HIAZKS, with no fields beyond the two base integers.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIAZKS1 extends HIAZKS 
{
	public final static int VERSION=1;
	
	public HIAZKS1() {
		super();
		this.segmentKennung = StringTable.lookup(17865);
		this.segmentVersion=VERSION;
	}

}
