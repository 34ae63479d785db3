/*
 * Version-2 subclass; its writeSegment only calls the parent, so the layout is exactly HKTUB's.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKTUB2 extends HKTUB 
        {
	public static final int	VERSION	= 2;

	public HKTUB2() {
		this.segmentKennung = O.a( 1312 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
        {
		super.writeSegment( output);
	}
        }
