/*
 * Abstract base for a version 1 segment holding a new PIN; parsing throws a RuntimeException and
 * serialization is left to subclasses such as DKPAE1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DKPAE extends Segment {

    public static final String GV_KENNUNG = "PAE";
    public static final String KENNUNG = "DKPAE";
    /**
     * Set this before writing; DKPAE1 writes it as the only data element.
     */
    public String neuePIN;
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(StringTable.get(7723) + segmentKennung + segmentVersion);
    }
}
