package hbci.parser.requestsegments;

import app.strings.O;

/**
 * Version-2 subclass; names are upper-cased but not passed through hbci2dtaus, since the base
 * converts only above version 2.
 */
public class HKTUA2 extends HKTUA 
        {
	public static final int	SEGMENT_VERSION	= 2;

	public HKTUA2() 
        {
		this.segmentKennung = O.a( 1457 );
		this.segmentVersion = SEGMENT_VERSION;
	}
        
        }
