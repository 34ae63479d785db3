/*
 * Version 4 of the balance-query parameters, which reads only the two integers of the base layout.
 * The constructor sets the string-table identifier and version 4.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter der Saldenabfrage Version 4.
 * 
 */
public class HISALS4 extends HISALS
{
    /**
     * Version 4.
     */
    public final static int VERSION = 4;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISALS4()
    {
        segmentKennung = StringTable.get(15256);
    	segmentVersion = VERSION;
    }
    
    /**
     * @see hbci.parser.segments.HISALS#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // No extra fields follow in this version, so delegating is the whole parse.
        super.parseSegment(in);
    }
}
