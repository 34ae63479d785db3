/*
 * Abstract base for the HKTUL request in versions 1 to 3. Callers set the public fields, and
 * writeSegment emits header, both accounts, names, amount, key, supplement, purpose, execution
 * date and order identifier in that fixed order, each after an element separator, ending with a
 * segment separator. Subclasses only choose the identifier and version, and the version decides
 * name conversion. parseSegment throws, so these objects are only built and written.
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

public abstract class HKTUL extends Segment {

    public static final String KENNUNG = "HKTUL";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 3;
    
    public Kontoverbindung kontoverbindungAuftraggeber;
    
    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag;

    public int textschluessel = -1;

    public int textschluesselErgaenzung = -1;

    public Verwendungszweck verwendungszweck;

    public Calendar ausfuehrungsdatum;
    
    public String auftragsidentifikation;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(2603));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        // Version 1 writes the name only uppercased. From version 2 on it also goes through
        // HBCI.hbci2dtaus, one version earlier than in HKTUE.
        stream.writeString(segmentVersion > 1 ? HBCI.hbci2dtaus(name1.toUpperCase()) : name1
                .toUpperCase());
        stream.addElementSeperator();
        // Unlike HKTUE, an empty name2 is treated like null and leaves the slot empty.
        if (name2 != null && name2.length() > 0) {
            stream.writeString(segmentVersion > 1 ? HBCI.hbci2dtaus(name2.toUpperCase()) : name2
                    .toUpperCase());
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
        stream.addElementSeperator();
        stream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(ausfuehrungsdatum));
        stream.addElementSeperator();
        // The order identifier is the last element and is written without escaping, so its text
        // goes out exactly as given.
        stream.writeStringWithoutEscaping(auftragsidentifikation);
        stream.addSegmentSeperator();
    }

}
