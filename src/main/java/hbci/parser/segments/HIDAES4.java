/*
 * Version 4, which inherits HIDAES2's parse: two counts, then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 4 von {@link HIDAES2}
 * 
 */
public class HIDAES4 extends HIDAES2 {

	public static final int VERSION = 4;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDAES4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(16810);
	}
}
