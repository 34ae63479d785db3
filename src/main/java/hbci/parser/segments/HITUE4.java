/*
 * Version 4 HITUE segment, with the parsing inherited unchanged from HITUE.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class HITUE4 extends HITUE {

	public static final int VERSION = 4;

	public HITUE4() {

		this.segmentKennung = StringTable.get(5833);
		this.segmentVersion = VERSION;
	}

}
