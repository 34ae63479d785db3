/*
 * Version 5 variant that only sets its identifier and version and parses exactly as HIWPD does.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPD5 extends HIWPD {

	public static final int VERSION = 5;

	public HIWPD5() {
		this.segmentKennung = StringTable.get(5925);
		this.segmentVersion = VERSION;
	}

}
