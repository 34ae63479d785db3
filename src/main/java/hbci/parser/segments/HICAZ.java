/*
 * Abstract base for HICAZ segments that declares the segment and transaction identifiers, the
 * supported version range, and the four fields a versioned subclass fills. Its parseSegment and
 * writeSegment only throw HbciParserException whose message ends with segmentKennung followed
 * directly by segmentVersion, so a subclass such as HICAZ1 must override both before any real
 * reading or writing works.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.GebuchteCamtUmsaetze;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HICAZ extends Segment {

    public static final String KENNUNG = "HICAZ";

    public static final String GV_KENNUNG = "CAZ";

    /**
     * MIN_VERSION and MAX_VERSION are both 1, so getMinVersion and getMaxVersion admit version 1
     * only.
     */
    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    public KontoverbindungInternational1 kontoverbindungInternational;

    public String camtDescriptor;

    public GebuchteCamtUmsaetze gebuchteCamtUmsaetze;

    public HbciByteArrayInputStream nichtGebuchteCamtUmsaetze;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(10564)
                + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                            + segmentKennung + segmentVersion);
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
