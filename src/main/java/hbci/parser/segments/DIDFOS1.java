/*
 * Version 1 of DIDFOS, setting only its identifier from the string table and its version number.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class  DIDFOS1
	extends DIDFOS
{
	public static final int VERSION = 1;

	public DIDFOS1()
	{
		super();
		segmentKennung = StringTable.get(13418);
		segmentVersion = VERSION;
	}
}
