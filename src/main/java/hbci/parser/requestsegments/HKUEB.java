/*
 * Abstract base for the HKUEB request in versions 2 to 5. The constructor preallocates the amount
 * and purpose groups and marks both text keys as unset with -1, callers fill the rest, and
 * writeSegment emits the elements in a fixed order with a separator before each. Names are written
 * as given, without uppercasing, and versions above 2 convert them with HBCI.hbci2dtaus. There is
 * no execution date element, and parseSegment throws.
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

public abstract class HKUEB extends Segment {

    public static final String KENNUNG = "HKUEB";

    public static final int MIN_VERSION = 2;

    public static final int MAX_VERSION = 5;

    public Kontoverbindung kontoverbindungAuftraggeber;
    
    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag;

    public int textschluessel;

    public int textschluesselErgaenzung;

    public Verwendungszweck verwendungszweck;

    /**
     * Because betrag and verwendungszweck exist from the start, callers fill them in place. The
     * purpose null check in writeSegment only matters if a caller sets the field to null.
     */
    public HKUEB() {
        super();
        betrag = new Betrag1();
        textschluessel = -1;
        textschluesselErgaenzung = -1;
        verwendungszweck = new Verwendungszweck();
    }

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(6771));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name1) : name1);
        stream.addElementSeperator();
        if (name2 != null) {
            stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name2) : name2);
        }
        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeInt(textschluessel);
        stream.addElementSeperator();
        // The -1 set by the constructor leaves the supplement slot empty.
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
