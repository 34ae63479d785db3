/*
 * Version-4 subclass that sets only identifier and version and adds no writer of its own.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKSUB4 extends HKSUB 
        {
	public static final int	VERSION	= 4;

	public HKSUB4() 
        {
		this.segmentKennung = O.a( 2227 );
		this.segmentVersion = VERSION;
	}
}
