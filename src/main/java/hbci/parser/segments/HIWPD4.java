/*
 * Version 4 variant that only sets its identifier and version and parses exactly as HIWPD does.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPD4 extends HIWPD {

	public static final int VERSION = 4;

	public HIWPD4() {
		this.segmentKennung = StringTable.get(5934);
		this.segmentVersion = VERSION;
	}

}
