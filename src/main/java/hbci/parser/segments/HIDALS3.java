/*
 * Version 3 of HIDALS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 3 von {@link HIDALS}
 * 
 */
public class HIDALS3 extends HIDALS {

	public static final int VERSION = 3;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDALS3() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(8506);
	}
}
