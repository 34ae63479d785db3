/*
 * Builds an outgoing HKCUB segment from an international account connection, an optional maximum
 * entry count and an optional aufsetpunkt1, and parsing throws. Trailing optional elements with
 * nothing set after them are dropped along with their separators rather than left empty.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class HKCUB extends Segment {
    public static final String KENNUNG = "HKCUB";
    public KontoverbindungInternational1 kontoverbindungInternational1 = null;
    public int maximaleAnzahlEintraege1 = -1;
    public String aufsetpunkt1 = null;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        // Parsing is unsupported, and the message names the concrete segmentKennung and
        // segmentVersion.
        throw new RuntimeException(StringTable.get(4899) + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {

        writeHeader(stream);
        stream.addElementSeperator();

        // kontoverbindungInternational1 is required, because it is written without a null check.
        kontoverbindungInternational1.writeGroup(stream);

        // Zero and negative counts, including the -1 default, drop this element together with its
        // separator, unless aufsetpunkt1 follows, in which case the element is left empty.
        if (maximaleAnzahlEintraege1 > 0) {
            stream.addElementSeperator();
            stream.writeInt(maximaleAnzahlEintraege1);
        } else if (aufsetpunkt1 != null && aufsetpunkt1.length() > 0) {
            stream.addElementSeperator();
        }

        // Example: with maximaleAnzahlEintraege1 = 0 and aufsetpunkt1 = "A", two separators follow
        // the account group before A is written, giving an empty count element followed by the
        // aufsetpunkt1 element.
        if (aufsetpunkt1 != null && aufsetpunkt1.length() > 0) {
            stream.addElementSeperator();
            stream.writeString(aufsetpunkt1);
        }

        stream.addSegmentSeperator();
    }

}
