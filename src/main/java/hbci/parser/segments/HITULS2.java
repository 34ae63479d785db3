/*
 * Version 2 HITULS segment, parsed exactly like HITULS1; only the identifier and the version
 * change.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HITULS2 extends HITULS1 {

	public static final int VERSION = 2;

	public HITULS2() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(13264);
	}
}
