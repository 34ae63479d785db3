/*
 * Base of the HIPWES parameter segment. parseSegment reads the maximum number of orders, the
 * minimum number of signatures and the security class, in that order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/**
 * Parameter des Segments HIPWES.
 * 
 */
public class HIPWES extends Segment
{
    final public static String KENNUNG = "HIPWES";
    
    public int maximaleAnzahlAuftraege;
    public int anzahlSignaturenMindestens;
    public String sicherheitsklasse;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The order of these reads must match the stream, as each value is taken from the current
        // position.
        this.maximaleAnzahlAuftraege    = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        this.sicherheitsklasse          = in.readString();
    }

    /**
     * Both bounds are 1, so the declared range spans exactly one version.
     */
    public static final int MAX_VERSION = 1;
    public static final int MIN_VERSION = 1;
}
