/*
 * Version-4 segment that writes the medium type and then a medium class, each replaced by a
 * default when null or empty. HKTAB5 inherits this layout unchanged; parsing still goes to HKTAB,
 * which throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKTAB4 extends HKTAB 
        {
	/**
	 * Default written for tanMediumKlasse when none is set.
	 */
	protected final static String ALL_CLASSES = "A";
	
	public static final int	VERSION	= 4;

	public String tanMediumKlasse;

	public HKTAB4() 
                {
		this.segmentKennung = O.a( 11889 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException 
        {
		super.parseSegment( input );
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
                {
		this.writeHeader( output );
		output.addElementSeperator();

		if (this.tanMediumArt==null || this.tanMediumArt.length()<=0) 
                    this.tanMediumArt = ALL_MEDIA;
		output.writeString( this.tanMediumArt );
		output.addElementSeperator();

		// As with the medium type, the default is stored in the field, so it stays after writing.
		if (this.tanMediumKlasse==null || this.tanMediumKlasse.length()<=0) this.tanMediumKlasse = ALL_CLASSES;
		output.writeString( this.tanMediumKlasse);
		output.addSegmentSeperator();
	}
        
        }
