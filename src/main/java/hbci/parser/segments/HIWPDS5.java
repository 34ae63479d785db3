/*
 * Version 5 variant that reuses the HIWPDS4 parse and only sets its own version and identifier.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPDS5 extends HIWPDS4 {

	public static final int VERSION = 5;

	public HIWPDS5() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(5735);
	}

}
