/*
 * Abstract base for HKDAB versions 1 to 4, writing the ordering account plus three optional
 * trailing elements: order identification, maximum entry count and aufsetzpunkt. Before writing,
 * it computes how many trailing elements are needed. Unused elements at the end are dropped with
 * their separators, while gaps before a set element stay as empty elements.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

public abstract class HKDAB extends Segment {

    public static final String KENNUNG = "HKDAB";
    public static final int MAX_VERSION = 4;
    public static final int MIN_VERSION = 1;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public String auftragsidentifikation;
    public int maximaleAnzahlEintraege = -1;
    public String aufsetzpunkt = null;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(9405));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {

        writeHeader(stream);
        stream.addElementSeperator();

        // number of optional trailing elements that have to be written
        int group = 0;
        // Priority decides the count. A non-empty aufsetzpunkt forces all three elements.
        // Otherwise any count other than -1, including 0, forces two. Otherwise a non-empty
        // identification gives one, and if it is also empty there are none.
        if (aufsetzpunkt != null && aufsetzpunkt.length() != 0) {
            group = 3;
        } else if (maximaleAnzahlEintraege == -1) {
            if (auftragsidentifikation != null && auftragsidentifikation.length() != 0) {
                group = 1;
            } else {
                group = 0;
            }
        } else {
            group = 2;
        }

        kontoverbindungAuftraggeber.writeGroup(stream);

        if (group >= 1) {
            stream.addElementSeperator();
            if (auftragsidentifikation != null && auftragsidentifikation.length() > 0) {
                stream.writeStringWithoutEscaping(auftragsidentifikation);
            }
        }
        // Example: with a null identification, a count of 20 and no aufsetzpunkt, group is 2, so
        // an empty identification element is followed by 20.
        if (group >= 2) {
            stream.addElementSeperator();
            if (maximaleAnzahlEintraege != -1) {
                stream.writeInt(maximaleAnzahlEintraege);
            }
        }
        if (group >= 3) {
            stream.addElementSeperator();
            stream.writeString(aufsetzpunkt);
        }

        stream.addSegmentSeperator();
    }
}
