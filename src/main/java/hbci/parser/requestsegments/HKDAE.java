/*
 * Abstract base for HKDAE versions 2 to 5. It writes the fields they share: both account
 * connections, upper-cased names, the amount, the key values and the purpose lines. Its
 * writeSegment stops after a trailing element separator and does not close the segment. HKDAE2,
 * and through it versions 3 and 4, and HKDAE5 append the standing-order details and the segment
 * separator.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Aussetzung;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import app.strings.StringTable;

public abstract class HKDAE extends Segment {
    public static final String KENNUNG = "HKDAE";
    public static final int MAX_VERSION = 5;
    public static final int MIN_VERSION = 2;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public Kontoverbindung kontoverbindungEmpfaenger;
    public String name1;
    public String name2;
    public Betrag1 betrag = new Betrag1();
    public int textschluessel = -1;
    public int textschluesselErgaenzung = -1;
    public Verwendungszweck verwendungszweck = new Verwendungszweck();
    public Dauerauftragdetails dauerauftragdetails;
    public Aussetzung aussetzung;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(9418));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {

        writeHeader(stream);
        stream.addElementSeperator();

        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        // name1 must be non-null because it is upper-cased unconditionally. From version 3 on, the
        // upper-cased name also goes through HBCI.hbci2dtaus, while version 2 writes it as is.
        stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name1.toUpperCase()) : name1.toUpperCase());
        stream.addElementSeperator();
        if (name2 != null && name2.length() > 0) {
            stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name2.toUpperCase()) : name2.toUpperCase());
        }
        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        // textschluessel is always written, even at -1. The supplement is written only when it is
        // 0 or above, so its -1 default leaves an empty element.
        stream.writeInt(textschluessel);
        stream.addElementSeperator();

        if (textschluesselErgaenzung > -1)
            stream.writeInt(textschluesselErgaenzung);
        stream.addElementSeperator();
        // Setting verwendungszweck to null leaves the purpose element empty.
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(stream);
        }

        stream.addElementSeperator();
    }
}
