/*
 * Abstract base of the balance-query parameter segment for versions 3 to 8. parseSegment reads the
 * maximum number of orders and the minimum number of signatures. The version methods report 3 and
 * 8 as the lower and upper bound. Subclasses call parseSegment first and read any further fields
 * afterwards.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/**
 * Parameter der Saldenabfrage, Versionen 3 bis 8.
 * 
 */
public abstract class HISALS extends Segment
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HISALS";

    /**
     * Maximale Anzahl an Auftraegen.
     */
    public int maximaleAnzahlAuftraege;

    /**
     * Anzahl Signaturen mindestens.
     */
    public int anzahlSignaturenMindestens;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Subclasses depend on these two integers being consumed first, before their own fields.
        this.maximaleAnzahlAuftraege = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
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
     * The shown subclasses do not override the version methods, so these bounds apply to all of
     * them.
     */
    private static final int MAX_VERSION = 8;
    private static final int MIN_VERSION = 3;
}
