package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Rückmeldung zur Änderung eines bereits erteilten Auftrages
 * 
 */
public class HITUA3 extends HITUA {

	public static final int VERSION = 3;

	/**
	 * This only sets the identifier and version. HITUA does the parsing.
	 */
	public HITUA3() {

		this.segmentKennung = StringTable.get(5494);
		this.segmentVersion = VERSION;
	}

}
