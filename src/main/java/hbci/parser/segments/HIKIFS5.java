/*
 * Version 5 of the account-information parameter segment, with the same layout as version 4: only
 * the identifier and version number differ.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter Kontoinformationen Version 5.
 * 
 */
public class HIKIFS5 extends HIKIFS4
{
    /**
     * Version 5.
     */
    public final static int VERSION = 5;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIKIFS5()
    {
        segmentKennung = StringTable.get(8402);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HIKIFS4#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Reads the complete version 4 layout, including the parameter group, with nothing added.
        super.parseSegment(in);
    }
}
