/*
 * Sets the id and version 2 before any parse, so the version-gated flag in DIFAFS is read.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIFAFS2 extends DIFAFS
{
	public static final int VERSION = 2;

	{
		segmentKennung = StringTable.get(2553);
		segmentVersion = VERSION;
	}
}
