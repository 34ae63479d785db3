/*
 * Version 3 variant that reuses the HIWPDS2 parse and only sets its own version and identifier.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPDS3 extends HIWPDS2 {

	public static final int VERSION = 3;

	public HIWPDS3() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(5792);
	}

}
