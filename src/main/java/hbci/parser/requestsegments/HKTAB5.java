/*
 * Version-5 subclass that inherits HKTAB4's two-element writer unchanged; its parseSegment
 * delegates and so throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKTAB5 extends HKTAB4
        {
	public static final int	VERSION	= 5;

	public HKTAB5() {
		this.segmentKennung = O.a( 11886 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException 
        {
		super.parseSegment( input);
	}
        
        }
