/*
 * Base of the HIQTGS parameter segment. parseSegment reads the order limit, the minimum signature
 * count and the security class in stream order. getMinVersion and getMaxVersion both report 1
 * through private constants.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/**
 * Parameter des Segments HIQTGS.
 * 
 */
public class HIQTGS extends Segment
{
    final public static String KENNUNG = "HIQTGS";
	
    public int maximaleAnzahlAuftraege;
    public int anzahlSignaturenMindestens;
    public String sicherheitsklasse;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The security class follows the two integers, so it is read last.
        this.maximaleAnzahlAuftraege    = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        this.sicherheitsklasse          = in.readString();
    }

    /**
     * @see hbci.parser.Segment#getMaxVersion()
     */
    public int getMaxVersion() { return  MAX_VERSION; }

    /**
     * @see hbci.parser.Segment#getMinVersion()
     */
    public int getMinVersion() { return MIN_VERSION; }

    /**
     * These static final constants are declared after the methods that return them. As
     * compile-time constants, their position has no effect at run time.
     */
    private static final int MAX_VERSION = 1;
    private static final int MIN_VERSION = 1;
}
