/*
 * Binds HKCSE to version 1, assigning segmentVersion and segmentKennung after the superclass
 * constructor has run.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCSE1 extends HKCSE {
	public static final int SEGMENT_VERSION = 1;

	public HKCSE1() {
		super();
		segmentVersion = SEGMENT_VERSION;
		segmentKennung = StringTable.get(3009);
	}

}
