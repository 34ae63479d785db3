/*
 * Version 2 of HIDASS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 2 von {@link HIDASS}
 * 
 */
public class HIDASS2 extends HIDASS {
	public static final int VERSION = 2;

	/**
	 * Konstruktor. 
	 *
	 */
	public HIDASS2() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(10412);
	}
}
