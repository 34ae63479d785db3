/*
 * Writes HKWPD version 2, and for HKWPD3 version 3. It emits the header and the account, then the
 * optional maximum entry count and continuation point, with trailing empty elements left off.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HKWPD2 extends HKWPD {

    public static final int VERSION = 2;
    
    public HKWPD2() {
        segmentKennung = StringTable.get(8168);
        segmentVersion = VERSION;
        kontoverbindung = new Kontoverbindung1();
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindung.writeGroup(stream);
        boolean datenElementGruppeWritten = false;
        boolean maximaleEintraege2Written = false;
        boolean aufsetzpunktWritten = false;
        // A value of -1 means no limit is sent, while 0 and above are written.
        if (maximaleAnzahlEintraege > -1) {
            maximaleEintraege2Written = true;
        }
        if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
            aufsetzpunktWritten = true;
        }
        if (maximaleEintraege2Written || aufsetzpunktWritten) {
            datenElementGruppeWritten = true;
        }
        // No separator is written when both optional elements are absent, so the segment ends
        // right after the account. For example, if only aufsetzpunkt is set, the output is a
        // separator, an empty count slot, a separator and then aufsetzpunkt.
        if (datenElementGruppeWritten) {
            stream.addElementSeperator();
        }
        if (maximaleEintraege2Written) {
            stream.writeInt(maximaleAnzahlEintraege);
        }
        if (aufsetzpunktWritten) {
            stream.addElementSeperator();
            stream.writeString(aufsetzpunkt);
        }
        stream.addSegmentSeperator();
    }

}
