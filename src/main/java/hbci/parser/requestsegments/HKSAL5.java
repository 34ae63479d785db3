/*
 * Writes a version-5 segment that takes its account from a Kontoverbindung2 and ends with a fixed
 * tail. The flag, count and aufsetzpunkt slots are separated even when empty. write3to5 holds that
 * tail so HKSAL6 can share it.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.O;

public class HKSAL5 extends HKSAL
        {
	private static final int VERSION = 5;
	
	public Kontoverbindung2 kontoverbindungAuftraggeber2;

	
	public HKSAL5()
                {
		this.segmentKennung = O.a( 11343 );
		this.segmentVersion = VERSION;
	}

	
        @Override
        public void writeSegment( HbciDataOutputStream output )
               throws HbciParserException
           {
		this.writeHeader( output );
		output.addElementSeperator();
		if ( this.kontoverbindungAuftraggeber2 != null)
			this.kontoverbindungAuftraggeber2.writeGroup( output );
		output.addElementSeperator();
		write3to5(output);
		output.addSegmentSeperator();
	}
	

        /**
         * Separators go only between the three elements, so callers must write the leading
         * separator and the segment terminator themselves.
         */
        protected void write3to5( HbciDataOutputStream output ) throws HbciParserException
                {
		output.writeBoolean( this.alleKonten );
		output.addElementSeperator();
		if (this.maximaleAnzahlEintraege>-1) 
                    output.writeInt( this.maximaleAnzahlEintraege );
		output.addElementSeperator();
		// An empty string counts as unset and leaves the last slot blank.
		if ( this.aufsetzpunkt != null && this.aufsetzpunkt.length() > 0)
			output.writeString( this.aufsetzpunkt);
	        }
        
        }
