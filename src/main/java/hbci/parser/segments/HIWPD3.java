/*
 * Version 3 variant that only sets its identifier and version and parses exactly as HIWPD does.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPD3 extends HIWPD {

	public static final int VERSION = 3;

	public HIWPD3() {
		this.segmentKennung = StringTable.get(5898);
		this.segmentVersion = VERSION;
	}

}
