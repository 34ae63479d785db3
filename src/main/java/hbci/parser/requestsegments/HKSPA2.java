/*
 * Version-2 variant that can add an entry limit and a aufsetzpunkt after the inherited account
 * list, then ends the segment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKSPA2 extends HKSPA 
        {
	public static final int	VERSION	= 2;
	/**
	 * -1 marks the limit as unset.
	 */
	public int						maximaleAnzahlEintraege = -1;
	public String					aufsetzpunkt;

	public HKSPA2() 
                {
		segmentKennung = O.a( 2552 );
		segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
                {
		super.writeSegment( output );
		// The two slots are written as a pair when either one is set. For example, only
		// aufsetzpunkt set gives an empty count slot and then the aufsetzpunkt. With neither set,
		// nothing follows the accounts.
		if ( this.maximaleAnzahlEintraege > -1 || this.aufsetzpunkt != null ) 
                    {
			output.addElementSeperator();
			if (this.maximaleAnzahlEintraege > -1)
                            output.writeInt( this.maximaleAnzahlEintraege );
			output.addElementSeperator();
			if (this.aufsetzpunkt != null) 
                            output.writeString( this.aufsetzpunkt );
		}
		output.addSegmentSeperator();
	}
        
        }
