package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter des Segments HIPWES.
 * Version 1
 * 
 */
public class HIPWES1 extends HIPWES
{
    /**
     * Version.
     */
    public final static int VERSION = 1;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIPWES1()
    {
        segmentKennung = StringTable.get(19493);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HIPWES#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Version 1 reads the same three fields as HIPWES: order limit, minimum number of
        // signatures, then security class.
        super.parseSegment(in);
    }
}
