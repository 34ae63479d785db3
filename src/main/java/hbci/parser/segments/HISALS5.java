/*
 * Version 5 of the balance-query parameters, which reads only the two integers of the base layout.
 * The constructor sets the string-table identifier and version 5.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter der Saldenabfrage Version 5.
 * 
 */
public class HISALS5 extends HISALS
{
    /**
     * Version 5.
     */
    public final static int VERSION = 5;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISALS5()
    {
        segmentKennung = StringTable.get(15209);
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
