/*
 * Version 5 of HIEKAS, the highest version the base accepts: it sets the version and identifier
 * and inherits parsing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIEKAS5 extends HIEKAS {

	public final static int VERSION = 5;

	public HIEKAS5() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(16050);
	}

}
