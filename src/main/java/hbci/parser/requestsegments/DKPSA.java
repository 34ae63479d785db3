/*
 * Abstract base for a version 1 segment that carries no data elements; parsing throws a
 * RuntimeException and writing is left to subclasses such as DKPSA1.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DKPSA extends Segment {

    public static final String GV_KENNUNG = "PSA";
    public static final String KENNUNG = "DKPSA";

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
        // The message combines a string-table text with the segment identifier and version.
        throw new RuntimeException(StringTable.get(10140) + segmentKennung + segmentVersion);
    }
}
