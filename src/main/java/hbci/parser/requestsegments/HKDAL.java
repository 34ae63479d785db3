/*
 * Abstract base for HKDAL versions 1 to 4, writing a full standing-order request in one pass. It
 * covers the accounts, names, amount, keys, purpose, execution date, order identification and
 * standing-order details, then closes the segment. Null or unset optional values leave empty
 * elements, so every position stays fixed. The subclasses only set the version and segmentKennung.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import java.util.Calendar;

import app.strings.StringTable;

public abstract class HKDAL extends Segment {
    public static final String KENNUNG = "HKDAL";
    public static final int MAX_VERSION = 4;
    public static final int MIN_VERSION = 1;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public Kontoverbindung kontoverbindungEmpfaenger;
    public Dauerauftragdetails dauerauftragdetails;
    public String name1;
    public String name2;
    public Betrag1 betrag = new Betrag1();
    public int textschluessel = -1;
    public int textschluesselErgaenzung = -1;
    public Verwendungszweck verwendungszweck = new Verwendungszweck();
    public Calendar ausfuehrungsdatum;
    public String auftragsidentifikation;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(9422));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();

        kontoverbindungAuftraggeber.writeGroup(stream);
        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();

        // The threshold here is 1, so only version 1 writes the upper-cased name unchanged, and
        // versions 2 to 4 convert it with HBCI.hbci2dtaus. name1 must be non-null.
        stream.writeString(segmentVersion > 1 ? HBCI.hbci2dtaus(name1.toUpperCase()) : name1.toUpperCase());
        stream.addElementSeperator();
        if (name2 != null && name2.length() > 0) {
            stream.writeString(segmentVersion > 1 ? HBCI.hbci2dtaus(name2.toUpperCase()) : name2.toUpperCase());

        }
        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeInt(textschluessel);
        stream.addElementSeperator();

        // The supplement is written only for values of 0 or more, so the -1 default gives an empty
        // element. textschluessel itself is always written.
        if (textschluesselErgaenzung > -1)
            stream.writeInt(textschluesselErgaenzung);
        stream.addElementSeperator();
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(stream);
        }
        stream.addElementSeperator();
        if (ausfuehrungsdatum != null) {
            // The date is formatted by HbciStringUtils.fromCalendarToDat and written without
            // escaping, whereas auftragsidentifikation below is escaped.
            stream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(ausfuehrungsdatum));
        }
        stream.addElementSeperator();
        if (auftragsidentifikation != null) {
            stream.writeString(auftragsidentifikation);
        }
        stream.addElementSeperator();

        // dauerauftragdetails is required, because it is written without a null check as the last
        // element.
        dauerauftragdetails.writeGroup(stream);

        stream.addSegmentSeperator();
    }
}
