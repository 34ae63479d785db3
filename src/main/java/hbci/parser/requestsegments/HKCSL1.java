/*
 * Pins HKCSL to version 1 by setting segmentVersion and segmentKennung once the superclass
 * constructor has run.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCSL1 extends HKCSL {
	public static final int SEGMENT_VERSION = 1;

	public HKCSL1() {
		super();
		segmentVersion = SEGMENT_VERSION;
		segmentKennung = StringTable.get(4466);
	}

}
