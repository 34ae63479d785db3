/*
 * Version 2 of HIDALS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 2 von {@link HIDALS}
 * 
 */
public class HIDALS2 extends HIDALS {

	public static final int VERSION = 2;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDALS2() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(8522);
	}
}
