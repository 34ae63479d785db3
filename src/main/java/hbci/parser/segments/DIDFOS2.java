/*
 * Version 2 of DIDFOS, setting only its identifier from the string table and its version number.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class  DIDFOS2
	extends DIDFOS
{
	public static final int VERSION = 2;

	public DIDFOS2()
	{
		super();
		segmentKennung = StringTable.get(13378);
		segmentVersion = VERSION;
	}
}
