/*
 * Holds the fields shared by the HKSAL subclasses (a flag, an entry limit and a aufsetzpunkt) and
 * reports the accepted version range 3 to 8. Parsing is not supported here, so instances are only
 * built and written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public class HKSAL extends Segment
        {
	public static final int			MIN_VERSION		= 3;
	public static final int			MAX_VERSION		= 8;
	public static final String		KENNUNG			= "HKSAL";

	public boolean					alleKonten		= false;
	/**
	 * -1 marks the limit as unset; the writers skip it unless it is above -1.
	 */
	public int						maximaleAnzahlEintraege = -1;
	public String					aufsetzpunkt;

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException
            {
		// Every parse attempt throws an unchecked exception whose message ends with the segment
		// identifier and version.
		throw new RuntimeException( O.a( 14853 )+this.segmentKennung+this.segmentVersion );
	}

	@Override
	public int getMaxVersion() 
                {
		// Returns the same value as MAX_VERSION, so the two have to be changed together.
		return 8;
	}

	@Override
	public int getMinVersion() 
                {
		return 3;
	}

        }
