/*
 * Version 6 of the balance-query parameters. It adds a security class string, read after the two
 * integers of the base layout.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Parameter der Saldenabfrage Version 6.
 * 
 */
public class HISALS6 extends HISALS
{
    /**
     * Version 6.
     */
    public final static int VERSION = 6;

    /**
     * Sicherheitsklasse.
     */
    public String sicherheitsklasse;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISALS6()
    {
        segmentKennung = StringTable.get(15204);
    	segmentVersion = VERSION;
    }
    
    /**
     * @see hbci.parser.segments.HISALS#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // This call must come first, because the security class follows the order limit and the
        // signature count in the stream.
        super.parseSegment(in);
        this.sicherheitsklasse = in.readString();
    }
}
