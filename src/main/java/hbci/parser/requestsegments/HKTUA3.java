package hbci.parser.requestsegments;

import app.strings.O;

/**
 * Version-3 subclass; the base passes the upper-cased names through hbci2dtaus.
 */
public class HKTUA3 extends HKTUA
        {
	public static final int	SEGMENT_VERSION	= 3;

	public HKTUA3() {
		this.segmentKennung = O.a( 1473 );
		this.segmentVersion = SEGMENT_VERSION;
	}
        
        }
