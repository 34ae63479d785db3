/*
 * Version 6 of the account-information parameter segment, derived directly from HIKIFS4 and
 * sharing its layout; only the identifier and version number change.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter Kontoinformationen Version 6.
 * 
 */
public class HIKIFS6 extends HIKIFS4
{
    /**
     * Version 6.
     */
    public final static int VERSION = 6;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIKIFS6()
    {
        segmentKennung = StringTable.get(8247);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HIKIFS4#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Reads exactly the version 4 fields and parameter group; no version-specific fields
        // follow.
        super.parseSegment(in);
    }
}
