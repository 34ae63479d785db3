/*
 * Abstract base for the DKDFD segment, carrying only the ordering party's account and the
 * constants that name the segment and its business transaction. Reading and writing are left to
 * version classes such as DKDFD1. Calling either method on a version that does not override them
 * ends in an HbciParserException.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

public abstract class DKDFD extends Segment {

    /**
     * Kennung des Segments.
     */
    public static final String KENNUNG = "DKDFD";

    /**
     * Geschäftsvorfall-KENNUNG.
     */
    public static final String GV_KENNUNG = "DFD";

    /**
     * Accepted versions run from 1 to 1, the version implemented by DKDFD1.
     */
    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    /**
     * Kontoverbindung des Auftraggebers.
     */
    public Kontoverbindung kontoverbindungAuftraggeber;

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung + this.segmentVersion);
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // The parse error text comes from the string table, followed by the identifier and version
        // of this instance.
        throw new HbciParserException(StringTable.get(16038)
                + this.segmentKennung + this.segmentVersion);
    }
}
