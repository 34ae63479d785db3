/*
 * Version 3 variant that takes all parsing from HIUEBS2 and only sets its own segment identifier
 * and version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HIUEBS3 extends HIUEBS2 {

	public static final int VERSION = 3;

	public HIUEBS3() {
		this.segmentKennung = StringTable.get(313);
		this.segmentVersion = VERSION;
	}

}
