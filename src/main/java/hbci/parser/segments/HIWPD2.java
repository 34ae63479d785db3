/*
 * Version 2 variant that only sets its identifier and version and parses exactly as HIWPD does.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIWPD2 extends HIWPD {

	public static final int VERSION = 2;

	public HIWPD2() {
		this.segmentKennung = StringTable.get(5900);
		this.segmentVersion = VERSION;
	}

}
