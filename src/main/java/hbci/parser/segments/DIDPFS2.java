/*
 * Version 2 changes only the id and the version; parsing and writing are inherited from DIDPFS1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDPFS2 extends DIDPFS1 {

	public final static int VERSION = 2;

	{
		segmentKennung = StringTable.get(6850);
		segmentVersion = VERSION;
	}
}
