/*
 * Version 3 of HIDASS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 3 von {@link HIDASS}
 * 
 */
public class HIDASS3 extends HIDASS {

	public static final int VERSION = 3;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDASS3() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(10414);
	}
}
