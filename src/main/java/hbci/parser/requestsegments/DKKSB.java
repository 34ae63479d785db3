package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

/**
 * Zur Zeit wird nur die Version 1 unterstützt.
 */
public class DKKSB extends Segment {

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;
    public static final String KENNUNG = "DKKSB";

    public KontoverbindungInternational1 kontoverbindung;
    public int maximaleAnzahlEintraege;
    public String aufsetzpunkt;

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
        throw new RuntimeException(StringTable.get(7229) + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        // The account group is required and written without a null check. A null account throws
        // before anything else is written.
        kontoverbindung.writeGroup(out);
        // Optional fields bring their own leading separator. Only a positive maximum and a
        // non-empty string are written; without a maximum, a continuation point gets an empty count slot.
        if (maximaleAnzahlEintraege > 0) {
            out.addElementSeperator();
            out.writeInt(maximaleAnzahlEintraege);
        } else if ((aufsetzpunkt != null) && (aufsetzpunkt.length() > 0)) {
            out.addElementSeperator();
        }
        if ((aufsetzpunkt != null) && (aufsetzpunkt.length() > 0)) {
            out.addElementSeperator();
            out.writeString(aufsetzpunkt);
        }
        out.addSegmentSeperator();
    }
}
