/*
 * Version-3 subclass that sets only identifier and version and adds no writer of its own.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKSUB3 extends HKSUB
        {
	public static final int	VERSION	= 3;

	public HKSUB3() {
		this.segmentKennung = O.a( 2237 );
		this.segmentVersion = VERSION;
	}
}
