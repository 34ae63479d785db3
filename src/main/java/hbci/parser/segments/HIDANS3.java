/*
 * Version 3 of HIDANS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 3 von {@link HIDANS}
 * 
 */
public class HIDANS3 extends HIDANS {
	public static final int VERSION = 3;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDANS3() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(17823);
	}
}
