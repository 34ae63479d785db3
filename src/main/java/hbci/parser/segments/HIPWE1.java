/*
 * Version 1 of the HIPWE segment. It only sets the string-table identifier and the version number,
 * and parsing is the base class's single string read.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Segment HIPWE Version 1.
 * 
 */
public class HIPWE1 extends HIPWE
{
    /**
     * Version.
     */
    public final static int VERSION = 1;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIPWE1()
    {
        segmentKennung = StringTable.get(803);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HIPWE#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Delegating keeps the layout in HIPWE, so a new version with the same fields needs only a
        // constructor.
        super.parseSegment(in);
    }
}
