/*
 * Sets the id and version 1 in the constructor; all parsing and writing is inherited from DIHHVS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIHHVS1 extends DIHHVS
{
	private final static int VERSION = 1;

	public DIHHVS1()
	{
		segmentKennung = StringTable.get(6480);
		segmentVersion = VERSION;
	}

}
