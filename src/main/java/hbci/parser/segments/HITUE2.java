package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Rückmeldung zur Einreichung in einem Uebeweisungen-Einreichen-Auftrag
 */
public class HITUE2 extends HITUE {

	public static final int VERSION = 2;

	/**
	 * This only sets the identifier and version. HITUE does the parsing.
	 */
	public HITUE2() {

		this.segmentKennung = StringTable.get(5803);
		this.segmentVersion = VERSION;
	}

}
