/*
 * Version-2 segment that writes the header and then the record as a single element.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKSUB2 extends HKSUB 
        {
	public final static int	VERSION	= 2;

	public HKSUB2() 
        { 
		this.segmentKennung = O.a( 2215 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
        {
            this.writeHeader( output);
            output.addElementSeperator();
            // Written as binary data, not through the escaping string writer.
            output.writeBinary( this.dtaDatensatz );
            output.addSegmentSeperator();
        }
        
        }
