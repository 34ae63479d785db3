/*
 * Version 4 of HIDANS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 4 von {@link HIDANS}
 * 
 */
public class HIDANS4 extends HIDANS {
	public static final int VERSION = 4;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDANS4() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(17828);
	}
}
