/*
 * Version 4 HITUA segment. It sets the identifier and the version, and it inherits all of its
 * parsing.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HITUA4 extends HITUA {

	public static final int VERSION = 4;

	public HITUA4() {

		this.segmentKennung = StringTable.get(5500);
		this.segmentVersion = VERSION;
	}

}
