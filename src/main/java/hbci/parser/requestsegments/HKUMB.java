/*
 * Abstract base for the HKUMB request in versions 1 and 2. The constructor preallocates the amount
 * and purpose groups and sets both text keys to -1, and writeSegment emits header, both accounts,
 * names, amount, key, supplement and purpose in a fixed order with a separator before each. Unlike
 * the other transfer segments here, both versions uppercase the names and pass them through
 * HBCI.hbci2dtaus without a version check. parseSegment throws.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import app.strings.StringTable;

public abstract class HKUMB extends Segment {

    public static final String KENNUNG = "HKUMB";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 2;

    public Kontoverbindung kontoverbindungAuftraggeber;
    
    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag;

    public int textschluessel;

    public int textschluesselErgaenzung;

    public Verwendungszweck verwendungszweck;

    public HKUMB() {
        super();
        betrag = new Betrag1();
        textschluessel = -1;
        textschluesselErgaenzung = -1;
        verwendungszweck = new Verwendungszweck();
    }

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(5568));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        // name1 is required, because a null value throws a NullPointerException at toUpperCase.
        stream.writeString(HBCI.hbci2dtaus(name1.toUpperCase()));
        stream.addElementSeperator();
        // A null or empty name2 gives an empty slot, and the separator after it is still written
        // so the amount stays in its position.
        if (name2 != null && name2.length() > 0) {
            stream.writeString(HBCI.hbci2dtaus(name2.toUpperCase()));
        }
        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeInt(textschluessel);
        stream.addElementSeperator();
        if (textschluesselErgaenzung > -1) {
            stream.writeInt(textschluesselErgaenzung);
        }
        stream.addElementSeperator();
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(stream);
        }
        stream.addSegmentSeperator();
    }

}
