/*
 * Base of the HIPAES parameter segment. parseSegment reads, in order, the maximum number of
 * orders, the minimum number of signatures and the security class. The version methods report 1 as
 * both the lower and the upper bound.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/**
 * Parameter des Segments HIPAES.
 * 
 */
public class HIPAES extends Segment
{
    final public static String KENNUNG = "HIPAES";
    
    public int maximaleAnzahlAuftraege;
    public int anzahlSignaturenMindestens;
    public String sicherheitsklasse;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The three reads follow the segment layout, so reordering them would put values into the
        // wrong fields.
        this.maximaleAnzahlAuftraege    = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        this.sicherheitsklasse          = in.readString();
    }

    /**
     * Both bounds are 1, so the range reported by getMinVersion and getMaxVersion holds a single
     * version.
     */
    protected static final int MAX_VERSION = 1;
    protected static final int MIN_VERSION = 1;

    /**
     * @see hbci.parser.Segment#getMaxVersion()
     */
    public int getMaxVersion()
    {
        return MAX_VERSION;
    }

    /**
     * @see hbci.parser.Segment#getMinVersion()
     */
    public int getMinVersion()
    {
        return MIN_VERSION;
    }
}
