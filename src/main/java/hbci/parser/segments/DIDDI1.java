/*
 * Version-1 DIDDI whose constructor sets segmentVersion to 1 and segmentKennung from O.a.
 */
package hbci.parser.segments;

import app.strings.O;

// Segmentversion 1
public class DIDDI1 extends DIDDI {
	
	public static final int SEGMENT_VERSION = 1;

	
	public DIDDI1() {
		super();
		segmentKennung = O.a(6801);
		segmentVersion = SEGMENT_VERSION;
	}
}
