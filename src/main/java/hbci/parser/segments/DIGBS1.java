/*
 * Sets the segment id and version 1; parsing is inherited from DIGBS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIGBS1 extends DIGBS
{
	public final static int VERSION = 1;

	{
		segmentKennung = StringTable.get(11582);
		segmentVersion = VERSION;
	}
}
