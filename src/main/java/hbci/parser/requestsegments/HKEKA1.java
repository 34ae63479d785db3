/*
 * Writes HKEKA version 1: the account group, then kontoauszugformat, kontoauszugsnummer,
 * maximaleAnzahlEintraege and aufsetzpunkt, cut off after the last one that is set.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.O;

public class HKEKA1 extends HKEKA {
    public static final int VERSION = 1;

    public Kontoverbindung3 kontoverbindungAuftraggeber;

    public HKEKA1() {
        segmentVersion = VERSION;
        segmentKennung = O.a(7906);
    }

    /**
     * Returns the position of the last set optional field, and the latest one wins. For example,
     * with only maximaleAnzahlEintraege set it returns 3, so format and number go out empty and
     * aufsetzpunkt is dropped.
     */
    protected int getNumberOfOptionalFields() {
        if (aufsetzpunkt != null)
            return 4;
        if (maximaleAnzahlEintraege > 0)
            return 3;
        if (kontoauszugsnummer != null)
            return 2;
        if (kontoauszugformat != null)
            return 1;
        return 0;
    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        // Both counters are recomputed on each call, so the same object can be written more than
        // once.
        numberOfOptionalFields = getNumberOfOptionalFields();
        numberOfWrittenFields = 0;
        writeHeader(out);
        out.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(out);
        writeGroup3to4(out);
        writeGroup6to7(out);
        out.addSegmentSeperator();
    }
}
