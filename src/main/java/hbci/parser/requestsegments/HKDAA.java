/*
 * Abstract base for HKDAA versions 1 to 4. It writes the ordering account, an order
 * identification, a maximum entry count and an aufsetzpunkt. Unlike HKDAB, it emits every element
 * position and leaves a position empty when its value is unset. The subclasses only fix the
 * version and segmentKennung.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

public abstract class HKDAA extends Segment {
    public final static String KENNUNG = "HKDAA";
    public static final int MAX_VERSION = 4;
    public static final int MIN_VERSION = 1;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public String auftragsidentifikation;
    public int maximaleAnzahlEintraege = -1;
    public String aufsetzpunkt = null;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        // Parsing is unsupported and always throws.
        throw new RuntimeException(StringTable.get(9400));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();

        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        if (auftragsidentifikation != null && auftragsidentifikation.length() > 0) {
            // The identification is written without escaping, whereas aufsetzpunkt below goes
            // through the escaping writeString.
            stream.writeStringWithoutEscaping(auftragsidentifikation);
        }
        stream.addElementSeperator();
        // The default of -1 means unset and yields an empty element, while 0 is written as a real
        // value.
        if (maximaleAnzahlEintraege > -1) {
            stream.writeInt(maximaleAnzahlEintraege);
        }
        stream.addElementSeperator();
        if (aufsetzpunkt != null && aufsetzpunkt.length() > 0)
            stream.writeString(aufsetzpunkt);

        stream.addSegmentSeperator();
    }
}
