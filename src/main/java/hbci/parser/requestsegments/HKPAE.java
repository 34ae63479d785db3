/*
 * Version-independent base of the PIN-change request. It holds the new PIN to send and reports
 * version 1 as both its lowest and highest supported version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class HKPAE extends Segment
{

    public static final String KENNUNG = "HKPAE";

    public static final String GV_KENNUNG = "PAE";

    public static final int MAX_VERSION = 1;

    public static final int MIN_VERSION = 1;

    /**
     * The new PIN. The versioned subclass writes it as the only data element.
     */
    public String neuePIN;

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {
        throw new RuntimeException(StringTable.get(3968)
                + this.segmentKennung + this.segmentVersion);
    }

    @Override
    public int getMaxVersion()
    {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion()
    {
        return MIN_VERSION;
    }
}
