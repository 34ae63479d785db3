/*
 * Version 3, which inherits HIDAES2's parse: two counts, then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 3 von {@link HIDAES2}
 * 
 */
public class HIDAES3 extends HIDAES2 {

	public static final int VERSION = 3;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDAES3() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(16826);
	}
}
