package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Rückmeldung zur Einreichung in einem Uebeweisungen-Einreichen-Auftrag
 */
public class HITUE3 extends HITUE {

	public static final int VERSION = 3;

	/**
	 * This only sets the identifier and version. HITUE does the parsing.
	 */
	public HITUE3() {

		this.segmentKennung = StringTable.get(5826);
		this.segmentVersion = VERSION;
	}

}
