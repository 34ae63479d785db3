/*
 * Version-1 variant that writes the header and account list, then ends the segment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKSPA1 extends HKSPA 
        {
	public static final int	VERSION	= 1;
	
	public HKSPA1() 
                {
		segmentKennung = O.a( 2636 );
		segmentVersion = VERSION;
	}
	
	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
                {
		super.writeSegment( output );
		// Needed because the parent's writeSegment leaves the segment open.
		output.addSegmentSeperator();
		}
        
        }
