/*
 * Abstract base for HKDAN versions 2 to 5, writing a standing-order request. It covers both
 * accounts, the names, amount, keys, purpose, order identification and the standing-order details,
 * then closes the segment. Null or unset optional values leave empty elements, so each position
 * stays fixed. The subclasses only set the version and segmentKennung.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;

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

public abstract class HKDAN extends Segment {
    public static final String KENNUNG = "HKDAN";
    public static final int MAX_VERSION = 5;
    public static final int MIN_VERSION = 2;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public Kontoverbindung kontoverbindungEmpfaenger;
    public Dauerauftragdetails dauerauftragdetails;
    public String name1;
    public String name2;
    public Betrag1 betrag = new Betrag1();
    public int textschluessel = -1;
    public int textschluesselErgaenzung = -1;
    public Verwendungszweck verwendungszweck = new Verwendungszweck();
    public String auftragsidentifikation;
    public Calendar ausfuehrungsdatum;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(9458));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {

        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(stream);

        stream.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(stream);
        stream.addElementSeperator();
        // From version 3 on, names are converted with HBCI.hbci2dtaus after upper-casing, while
        // version 2 writes them upper-cased only. name1 must be non-null.
        stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name1.toUpperCase()) : name1.toUpperCase());
        stream.addElementSeperator();
        if (name2 != null) {
            stream.writeString(segmentVersion > 2 ? HBCI.hbci2dtaus(name2.toUpperCase()) : name2.toUpperCase());
        }

        stream.addElementSeperator();
        betrag.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeInt(textschluessel);
        stream.addElementSeperator();

        // The supplement is written only when it is 0 or more, while textschluessel is written
        // even at its -1 default.
        if (textschluesselErgaenzung > -1)
            stream.writeInt(textschluesselErgaenzung);
        stream.addElementSeperator();
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(stream);
        }
        stream.addElementSeperator();
        // the execution date element is left empty
        stream.addElementSeperator();

        if (auftragsidentifikation != null) {
            // Unlike in HKDAL, the identification here is written without escaping.
            stream.writeStringWithoutEscaping(auftragsidentifikation);
        }
        stream.addElementSeperator();

        // dauerauftragdetails is required, because it is written without a null check.
        dauerauftragdetails.writeGroup(stream);

        stream.addSegmentSeperator();
    }
}
