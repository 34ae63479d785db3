/*
 * Version 3 HITUES segment. It inherits the HITUES2 parse, and only the identifier and the version
 * differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HITUES3 extends HITUES2 {

	public static final int VERSION = 3;

	public HITUES3() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(416);
	}

}
