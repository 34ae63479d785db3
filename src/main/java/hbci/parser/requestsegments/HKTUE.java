/*
 * Abstract base for the HKTUE request segment in versions 2 to 4. Callers fill the public fields,
 * then writeSegment emits the header and nine data elements in a fixed order, each preceded by an
 * element separator, and closes with a segment separator. Subclasses only set the identifier and
 * version, and the version decides whether names go through HBCI.hbci2dtaus. Reading is not
 * offered, because parseSegment throws.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import java.util.Calendar;

import app.strings.StringTable;

public abstract class HKTUE extends Segment {

    public static final String KENNUNG = "HKTUE";

    public static final int MIN_VERSION = 2;

    public static final int MAX_VERSION = 4;
    
    public Kontoverbindung kontoverbindungAuftraggeber;
    
    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag;

    public int textschluessel = -1;

    public int textschluesselErgaenzung = -1;

    public Verwendungszweck verwendungszweck;

    public Calendar ausfuehrungsdatum;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(2919));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        // Version 2 writes name1 only uppercased, while versions 3 and 4 also pass the uppercased
        // text through HBCI.hbci2dtaus. name1 must be non-null, or toUpperCase throws a
        // NullPointerException.
        stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name1.toUpperCase()) : name1
                .toUpperCase());
        stream.addElementSeperator();
        // A null name2 leaves an empty slot, and the following separator still goes out so later
        // elements keep their positions.
        if (name2 != null) {
            stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name2.toUpperCase()) : name2
                    .toUpperCase());
        }
        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeInt(textschluessel);
        stream.addElementSeperator();
        // The default -1 marks the supplement as absent and leaves an empty slot. Values of 0 and
        // above are written.
        if (textschluesselErgaenzung > -1) {
            stream.writeInt(textschluesselErgaenzung);
        }
        stream.addElementSeperator();
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(stream);
        }
        stream.addElementSeperator();
        stream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(ausfuehrungsdatum));
        stream.addSegmentSeperator();
    }

}
