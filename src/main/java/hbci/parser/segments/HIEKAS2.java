/*
 * Version 2 of HIEKAS: it sets the version and looks up its identifier by table index; parsing is
 * inherited.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIEKAS2 extends HIEKAS {

	public final static int VERSION = 2;

	public HIEKAS2() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(16032);
	}

}
