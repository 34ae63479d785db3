/*
 * Writes a version-6 segment with the same layout as HKSAL5, but its account slot comes from a
 * Kontoverbindung3. The inherited Kontoverbindung2 field is not written here.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.O;

public class HKSAL6 extends HKSAL5
        {
	private static final int VERSION = 6;
	
	public Kontoverbindung3 kontoverbindungAuftraggeber3;

	
	public HKSAL6()
                {
		this.segmentKennung = O.a( 11348 );
		this.segmentVersion = VERSION;
	}

	
        @Override
        public void writeSegment( HbciDataOutputStream output ) throws HbciParserException
                {
		this.writeHeader( output );
		output.addElementSeperator();
		if ( this.kontoverbindungAuftraggeber3 != null )
			this.kontoverbindungAuftraggeber3.writeGroup( output );
		output.addElementSeperator();
		// The tail is shared with HKSAL5, so a change in write3to5 alters both versions.
		write3to5( output );
		output.addSegmentSeperator();
	}
	

        }
