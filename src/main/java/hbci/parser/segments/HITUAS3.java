package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Parameter für Terminierte Überweisung Änderung, allgemeiner Aufbau full
 * parsing
 */
public class HITUAS3 extends HITUAS2 {

	public static final int VERSION = 3;

	public HITUAS3() {

		// The HITUAS2 constructor runs first, and these assignments overwrite the version and
		// identifier it set.
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(3612);
	}

}
