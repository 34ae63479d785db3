/*
 * Version 4 likewise reuses the version 2 layout and account group type, changing only the ID and
 * version.
 */
package hbci.parser.requestsegments;

import hbci.parser.groups.Kontoverbindung1;

import app.strings.O;

public class HKKAZ4 extends HKKAZ3
{
	public static final int VERSION = 4;

	public HKKAZ4()
	{
		super();
		segmentKennung = O.a(6734);
		segmentVersion = VERSION;
		kontoverbindungAuftraggeber = new Kontoverbindung1();
	}
}
