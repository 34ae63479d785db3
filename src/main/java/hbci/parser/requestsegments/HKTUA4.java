package hbci.parser.requestsegments;

import app.strings.O;

/**
 * Version-4 subclass; the base passes the upper-cased names through hbci2dtaus, as it does for
 * version 3.
 */
public class HKTUA4 extends HKTUA
        {
	public static final int	SEGMENT_VERSION	= 4;

	public HKTUA4() 
        {
		this.segmentKennung = O.a( 1466 );
		this.segmentVersion = SEGMENT_VERSION;
	}
        
        }
