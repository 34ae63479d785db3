/*
 * Base segment that writes a single TAN medium type element and uses ALL_MEDIA when none is set.
 * Versions 2 and 3 use this writer unchanged; HKTAB4 and HKTAB5 add a class element. Parsing
 * throws with identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public class HKTAB extends Segment
        {
	public static final int	MIN_VERSION	= 2;
	public static final int	MAX_VERSION	= 5;

	public static final String KENNUNG = "HKTAB";

	/** Default TAN medium type, used when none is set: all media. */
	protected final static String ALL_MEDIA = "0";
	/**
	 * Null or empty is replaced when the segment is written, so after writing the field holds
	 * ALL_MEDIA.
	 */
	public String tanMediumArt;

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException 
        {
		throw new RuntimeException( O.a( 1829 )+this.segmentKennung+this.segmentVersion );
	}

	@Override
	public void writeSegment( HbciDataOutputStream output )
            throws HbciParserException
            {
		this.writeHeader( output );
		output.addElementSeperator();

		// The default is stored in the field, not in a local, so later reads and writes see it
		// too.
		if (this.tanMediumArt==null || this.tanMediumArt.length()<=0) this.tanMediumArt = ALL_MEDIA;
		output.writeString( this.tanMediumArt );
		output.addSegmentSeperator();
	}

	@Override
	public int getMaxVersion()
            {
		return 5;
	}

	@Override
	public int getMinVersion()
            {
		return 2;
	}
        
        }
