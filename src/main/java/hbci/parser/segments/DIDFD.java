/*
 * Abstract base for the DIDFD segment, allowing only version 1. It holds
 * kontoverbindungAuftraggeber, an optional verrechnungskontoKti, kontoinhaber and institutsname.
 * It implements IDKGv through getDKGv. Its parseSegment and writeSegment throw HbciParserException
 * unconditionally, so reading or writing needs a version subclass that overrides both.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public abstract class DIDFD extends Segment implements IDKGv {

    public static final String KENNUNG = "DIDFD";
    public static final String GV_KENNUNG = "DFD";
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    /**
     * Returns a constant value that does not depend on any parsed field.
     */
    public String getDKGv() {
        return O.a(1911);
    }

    /**
     * Declared with the general Kontoverbindung type so that a version subclass can store its own
     * group variant, as DIDFD1 does with Kontoverbindung3.
     */
    public Kontoverbindung kontoverbindungAuftraggeber;
    public KontoverbindungInternational1 verrechnungskontoKti;
    public String kontoinhaber;
    public String institutsname;

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    public int getMinVersion() {
        return MIN_VERSION;
    }

    public int getMaxVersion() {
        return MAX_VERSION;
    }

}
