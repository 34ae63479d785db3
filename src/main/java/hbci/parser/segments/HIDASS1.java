/*
 * Version 1 of HIDASS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 1 von {@link HIDASS}
 * 
 */
public class HIDASS1 extends HIDASS {

	public static final int VERSION = 1;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDASS1() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(10235);
	}
}
