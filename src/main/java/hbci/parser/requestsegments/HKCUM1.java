/*
 * Configures HKCUM as version 1, taking its segmentKennung from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCUM1 extends HKCUM {
	public HKCUM1() {
		super();
		segmentKennung = StringTable.get(12469);
		segmentVersion = 1;
	}

}
