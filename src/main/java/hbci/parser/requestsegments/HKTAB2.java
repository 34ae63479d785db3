/*
 * Version-2 subclass; its parseSegment only delegates to HKTAB, which throws, and writing uses the
 * inherited single-element layout.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKTAB2 extends HKTAB 
        {
	public static final int	VERSION	= 2;

	public HKTAB2() {
		this.segmentKennung = O.a( 11956 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment( HbciDataInputStream input )
                throws HbciParserException 
        {
		super.parseSegment( input);
	}
}
