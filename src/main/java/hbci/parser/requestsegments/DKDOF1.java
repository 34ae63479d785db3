/*
 * Concrete version 1 of DKDOF; it sets the identifier and version and writes through DKDOF's
 * writeSegment unchanged.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKDOF1 extends DKDOF {
	public static final int SEGMENT_VERSION = 1;

	/**
	 * Default Constructor
	 */
	public DKDOF1() {
		segmentKennung = StringTable.get(18873);
		segmentVersion = SEGMENT_VERSION;
	}
}
