/*
 * Serializes a version 3 credit card request segment holding an optional ordering account, a
 * required card number and an optional card account number; parsing throws a RuntimeException.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class DKKKS3 extends Segment {

    public static final int VERSION = 3;
    public static final String KENNUNG = "DKKKS";
    public Kontoverbindung3 kontoverbindungAuftraggeber;
    public String kreditkartenNummer;
    public String kreditkartenKontonummer;

    public DKKKS3() {
        this.segmentKennung = StringTable.get(9469);
        this.segmentVersion = VERSION;
    }

    @Override
    public int getMinVersion() {
        return VERSION;
    }

    @Override
    public int getMaxVersion() {
        return VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        // A null account leaves its slot empty, but the separators around it are still written.
        if (kontoverbindungAuftraggeber != null) {
            kontoverbindungAuftraggeber.writeGroup(out);
        }
        out.addElementSeperator();
        // The card number is required; it is checked before being written without escaping.
        mustNotBeNull(kreditkartenNummer);
        out.writeStringWithoutEscaping(kreditkartenNummer);
        // Without a card account number the segment ends right after the card number, so no
        // trailing empty element is emitted.
        if (kreditkartenKontonummer == null) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (kreditkartenKontonummer != null) {
            out.writeStringWithoutEscaping(kreditkartenKontonummer);
        }
        out.addSegmentSeperator();
    }
}
