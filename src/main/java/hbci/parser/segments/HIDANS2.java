/*
 * Version 2 of HIDANS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 2 von {@link HIDANS}
 * 
 */
public class HIDANS2 extends HIDANS {
	public static final int VERSION = 2;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDANS2() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(17833);
	}
}
