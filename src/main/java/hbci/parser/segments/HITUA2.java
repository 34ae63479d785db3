package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Rückmeldung zur Änderung eines bereits erteilten Auftrages
 */
public class HITUA2 extends HITUA {

	public static final int VERSION = 2;

	/**
	 * This only sets the identifier and version. All parsing is inherited from HITUA.
	 */
	public HITUA2() {

		this.segmentKennung = StringTable.get(5470);
		this.segmentVersion = VERSION;
	}

}
