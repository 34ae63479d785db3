/*
 * Version 6 variant that only sets its identifier and version and parses exactly as HIWPD does.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPD6 extends HIWPD {

	public static final int VERSION = 6;

	public HIWPD6() {
		this.segmentKennung = StringTable.get(5921);
		this.segmentVersion = VERSION;
	}

}
