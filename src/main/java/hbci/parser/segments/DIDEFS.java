/*
 * Abstract base for the DEF segment family. It holds the three values that a version-specific
 * subclass fills and declares the supported version range of 1 to 2. Its own parseSegment and
 * writeSegment throw HbciParserException with the segment id and version, so reading and writing
 * only work through a subclass, such as DIDEFS1, that overrides both.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

abstract public class DIDEFS extends Segment {
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 2;

    public final static String KENNUNG = "DIDEFS";
    public static final String GV_KENNUNG = "DEF";

    public Integer maximaleAnzahlAuftraege;
    public Integer anzahlSignaturenMin;
    public String sicherheitsklasse;

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        // Fails with a string-table message followed by the id and version, so a subclass that
        // does not override parsing cannot read the segment.
        throw new HbciParserException( StringTable.get( 2716 ) + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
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
