/*
 * Reuses HKSAL3's fields and write layout unchanged and replaces only the identifier and version
 * that super() set.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKSAL4 extends HKSAL3 
        {
	private static final int	VERSION	= 4;

	public HKSAL4() 
            {
		super();
		this.segmentKennung = O.a( 11339 );
		this.segmentVersion = VERSION;
	}
        
        }
