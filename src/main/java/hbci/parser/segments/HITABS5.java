/*
 * Version 5 of HITABS, inheriting its parse from HITABS4; only the identifier and version differ.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HITABS5 extends HITABS4 {

	public final static int VERSION = 5;

	public HITABS5() {
		this.segmentKennung = StringTable.get(19812);
		this.segmentVersion = VERSION;
	}
}
