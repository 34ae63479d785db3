/*
 * Version 3 of the balance-query parameters, which reads only the two integers of the base layout.
 * The constructor sets the string-table identifier and version 3.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter der Saldenabfrage Version 3.
 * 
 */
public class HISALS3 extends HISALS
{
    /**
     * Version 3.
     */
    public final static int VERSION = 3;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISALS3()
    {
        segmentKennung = StringTable.get(15258);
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
