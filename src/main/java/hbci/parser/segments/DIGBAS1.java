/*
 * Sets the segment id and version 1; parsing is inherited from DIGBAS.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIGBAS1 extends DIGBAS
{
	public final static int VERSION = 1;

	{
		segmentKennung = StringTable.get(16892);
		segmentVersion = VERSION;
	}
}
