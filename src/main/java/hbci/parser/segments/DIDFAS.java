/*
 * Abstract base for the DFAS segment: holds two integers, a string and an order-book parameter
 * group, and allows only version 1. Its parseSegment and writeSegment throw HbciParserException
 * with the segment id and version, so DIDFAS1 supplies the real layout.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterAuftragsbuch;

import app.strings.StringTable;

abstract public class DIDFAS extends Segment {
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public final static String KENNUNG = "DIDFAS";
    public static final String GV_KENNUNG = "DFA";

    public Integer maximaleAnzahlAuftraege;
    public Integer anzahlZulaessigerSignaturen;
    public String sicherheitsklasse;
    /**
     * Declared with the base group type; DIDFAS1 fills it with a ParameterAuftragsbuch1.
     */
    public ParameterAuftragsbuch parameter;

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        // Fails with a string-table message followed by the id and version, so a subclass must
        // override parsing.
        throw new HbciParserException( StringTable.get( 18905 ) + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        // Writing fails the same way until a subclass overrides it.
        throw new HbciParserException( "Method writeSegment() not implemented for Segment "
                + segmentKennung + segmentVersion );
    }

    /**
     * Returns the maxVersion.
     * 
     * @return int
     */
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    /**
     * Returns the minVersion.
     * 
     * @return int
     */
    public int getMinVersion() {
        return MIN_VERSION;
    }
}
