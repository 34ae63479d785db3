/*
 * Version 1 of that segment, setting only its ID and version.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKIPZ1 extends HKIPZ
{
	public static final int VERSION = 1;

	public HKIPZ1()
	{
		super();
		segmentKennung = O.a(17938);
		segmentVersion = VERSION;
	}
}
