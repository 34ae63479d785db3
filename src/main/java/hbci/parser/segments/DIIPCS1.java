/*
 * Sets the id and version 1 in the constructor; all parsing and writing is inherited from DIIPCS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIIPCS1 extends DIIPCS
{
	private final static int VERSION = 1;

	public DIIPCS1()
	{
		segmentKennung = StringTable.get(18574);
		segmentVersion = VERSION;
	}

}
