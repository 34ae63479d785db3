/*
 * Version-1 subclass; its writeSegment only calls the parent, so the layout is exactly HKTUB's.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKTUB1 extends HKTUB
        {
	public static final int VERSION   = 1;

	public HKTUB1() {
		this.segmentKennung = O.a( 1316 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
        {
		super.writeSegment( output);
	}
        
        }
