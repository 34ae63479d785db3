/*
 * Version 1 of HIDALS; its inherited parse reads two counts and then the parameter group.
 */
package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Segment-Version 1 von {@link HIDALS}
 * 
 */
public class HIDALS1 extends HIDALS {

	public static final int VERSION = 1;
	
	/**
	 * Konstruktor. 
	 *
	 */
	public HIDALS1() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.lookup(8517);
	}
}
