/*
 * Sets the segment id and version 1; parsing is inherited from DIGBSS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIGBSS1 extends DIGBSS
{
	public final static int VERSION = 1;

	{
		segmentKennung = StringTable.get(15618);
		segmentVersion = VERSION;
	}
}
