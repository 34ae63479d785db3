/*
 * Version 3 reuses the version 2 layout and account group type, changing only the ID and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.groups.Kontoverbindung1;

import app.strings.O;

public class HKKAZ3 extends HKKAZ2
{
	public static final int VERSION = 3;

	public HKKAZ3()
	{
		super();
		segmentKennung = O.a(6758);
		segmentVersion = VERSION;
		kontoverbindungAuftraggeber = new Kontoverbindung1();
	}

}
