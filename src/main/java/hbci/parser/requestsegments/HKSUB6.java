/*
 * Version-6 segment that writes the header, a Kontoverbindung3 account group and the binary
 * record, in that order.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.O;

public class HKSUB6 extends HKSUB
        {
	public static final int	VERSION	= 6;
	public Kontoverbindung3 kontoverbindungAuftraggeber;

	public HKSUB6() 
        {
		this.segmentKennung = O.a( 2152 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
        {
		this.writeHeader( output );
		output.addElementSeperator();
		// The account must be set before writing, because it is dereferenced without a null check.
		this.kontoverbindungAuftraggeber.writeGroup( output );
		output.addElementSeperator();
		output.writeBinary( this.dtaDatensatz );
		output.addSegmentSeperator();
	}
}
