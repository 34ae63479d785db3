/*
 * Version 1 of the DFA segment: parseSegment reads the order fields in a fixed order, and
 * writeSegment writes them back in the same order. The leading strings, the timestamp group and
 * two flags are read unconditionally. Most later values are read only when the segment has not
 * ended and the next element or group is not reported as omitted; otherwise the field stays null.
 * Writing keeps empty positions as bare separators, and getLastSetPropertyOrder decides how far
 * the trailing optional fields are written, so nothing after the last set one is emitted.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.groups.Umsatzposition;
import hbci.parser.groups.Umsatzposition1;

import java.util.Vector;

import app.strings.StringTable;

public class DIDFA1 extends DIDFA {

    public static final int VERSION = 1;

    public DIDFA1() {
        segmentKennung = StringTable.get( 19665 );
        segmentVersion = VERSION;
    }

    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        // Each read advances through the stream, so the order of the calls here is the wire order.
        ordernummer = messageStream.readString();
        funktionDesUmsatzes = messageStream.readString();
        auftragsstatus = messageStream.readString();

        zeitstempel = new Timestamp1();
        zeitstempel.parseGroup( messageStream );

        // Reads at most two repetitions and stops early at the end of the segment. An omitted
        // repetition still counts toward the two but is not stored. For example, one omitted entry
        // followed by one present entry leaves the vector with a single element.
        umsatzposition = new Vector();
        int i = 0;
        int maxRepeat = 2;
        while (!messageStream.endOfSegment() && i < maxRepeat) {
            i++;

            if (messageStream.nextElementOmitted()) {
                continue;
            }

            Umsatzposition uPos = new Umsatzposition1();
            uPos.parseGroup( messageStream );

            umsatzposition.addElement( uPos );
        }

        // Read without an end-of-segment check, so the segment must carry this element.
        kennzeichenKaufVerkaufTausch = messageStream.readString();

        // From here on, each optional value is read only if the segment has not ended and the next
        // element or group is not reported as omitted; otherwise the field stays null.
        if (!messageStream.endOfSegment() && !messageStream.nextGroupOmitted()) {
            betragDerTransaktion = new Betrag1();
            betragDerTransaktion.parseGroup( messageStream );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            versicherungsbetrag = messageStream.readFloat();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            stueckzahl = messageStream.readFloat();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            preisZuGunstenVon = messageStream.readFloat();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            gesamtbestand = messageStream.readBooleanObject();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            // Dates arrive as strings and are converted to Calendar by HbciStringUtils.strToDate.
            terminlimit = HbciStringUtils.strToDate( messageStream.readString() );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            auftragsdatum = HbciStringUtils.strToDate( messageStream.readString() );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            buchungsdatum = HbciStringUtils.strToDate( messageStream.readString() );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            preislimitWert = messageStream.readFloat();
        }

        // Like the buy/sell indicator, this flag is read unconditionally between the optional
        // blocks.
        kennzeichenStammverrechnungskonto = messageStream.readBooleanObject();

        // Trailing optional fields; a segment that ends early leaves all remaining ones null.
        if (!messageStream.endOfSegment() && !messageStream.nextGroupOmitted()) {
            abweichendeKontoverbindung = new KontoverbindungInternational1();
            abweichendeKontoverbindung.parseGroup( messageStream );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            kontoinhaber = messageStream.readString();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            institutsname = messageStream.readString();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            abweichendesAbrechnungsdatum = HbciStringUtils.strToDate( messageStream.readString() );
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            abweichenderFondspreis = messageStream.readFloat();
        }

        if (!messageStream.endOfSegment() && !messageStream.nextElementOmitted()) {
            gegenwertInEuro = messageStream.readFloat();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        // Writes the header, then the three strings and the timestamp, each followed by an element
        // separator. zeitstempel must be non-null because writeGroup is called on it directly.
        writeHeader( messageStream );
        messageStream.addElementSeperator();

        messageStream.writeString( ordernummer );
        messageStream.addElementSeperator();

        messageStream.writeString( funktionDesUmsatzes );
        messageStream.addElementSeperator();

        messageStream.writeString( auftragsstatus );
        messageStream.addElementSeperator();

        zeitstempel.writeGroup( messageStream );
        messageStream.addElementSeperator();

        // Stored positions are joined by element separators; a null entry writes no group.
        if (umsatzposition != null) {
            for (int i = 0; i < umsatzposition.size(); i++) {
                Group uPos = (Group) umsatzposition.elementAt( i );
                if (uPos != null) {
                    if (i > 0) {
                        messageStream.addElementSeperator();
                    }
                    uPos.writeGroup( messageStream );
                }
            }
        }
        // Pads the two repeat slots with separators. A null or empty vector gives 1, one entry
        // gives 1, and two entries give 0. Together with the separator below, the repeat block
        // always spans two positions before the buy/sell indicator.
        int elementsMissing = umsatzposition != null && !umsatzposition.isEmpty() ? 2 - umsatzposition.size() : 1;
        while (elementsMissing-- > 0) { // add missing element separators
            messageStream.addElementSeperator();
        }

        messageStream.addElementSeperator();
        messageStream.writeString( kennzeichenKaufVerkaufTausch );
        messageStream.addElementSeperator();

        // When a value is null, nothing is written for it, but its separator is always added so
        // later fields keep their positions.
        if (betragDerTransaktion != null) {
            betragDerTransaktion.writeGroup( messageStream );
        }
        messageStream.addElementSeperator();

        if (versicherungsbetrag != null) {
            messageStream.writeString( versicherungsbetrag.toHBCI() );
        }
        messageStream.addElementSeperator();

        if (stueckzahl != null) {
            messageStream.writeString( stueckzahl.toHBCI() );
        }
        messageStream.addElementSeperator();

        if (preisZuGunstenVon != null) {
            messageStream.writeString( preisZuGunstenVon.toHBCI() );
        }
        messageStream.addElementSeperator();

        if (gesamtbestand != null) {
            messageStream.writeBooleanObject( gesamtbestand );
        }
        messageStream.addElementSeperator();

        // Calendars are written back in the wire date form by HbciStringUtils.fromCalendarToDat.
        if (terminlimit != null) {
            messageStream.writeString( HbciStringUtils.fromCalendarToDat( terminlimit ) );
        }
        messageStream.addElementSeperator();

        if (auftragsdatum != null) {
            messageStream.writeString( HbciStringUtils.fromCalendarToDat( auftragsdatum ) );
        }
        messageStream.addElementSeperator();

        if (buchungsdatum != null) {
            messageStream.writeString( HbciStringUtils.fromCalendarToDat( buchungsdatum ) );
        }
        messageStream.addElementSeperator();

        if (preislimitWert != null) {
            messageStream.writeString( preislimitWert.toHBCI() );
        }
        messageStream.addElementSeperator();
        // The flag is written without a null check and without a trailing separator; the separator
        // before the next field is added only when that field is written.
        messageStream.writeBooleanObject( kennzeichenStammverrechnungskonto );

        // Trims trailing optional fields: the field after order N is written only when the last
        // set order exceeds N. For example, if only kontoinhaber is set, the order is 19, so an
        // empty alternate account and then kontoinhaber are written, and nothing after them. With
        // no optional field set, 17 stops right after the flag.
        int lastSetPropertySegmentOrder = getLastSetPropertyOrder();
        boolean writeOrder17 = lastSetPropertySegmentOrder > 17;

        if (writeOrder17) {
            messageStream.addElementSeperator();
            boolean writeOrder18 = lastSetPropertySegmentOrder > 18;

            if (abweichendeKontoverbindung != null) {
                abweichendeKontoverbindung.writeGroup( messageStream );
            }

            if (writeOrder18) {
                messageStream.addElementSeperator();
                boolean writeOrder19 = lastSetPropertySegmentOrder > 19;

                if (kontoinhaber != null) {
                    messageStream.writeString( kontoinhaber );
                }

                if (writeOrder19) {
                    messageStream.addElementSeperator();
                    boolean writeOrder20 = lastSetPropertySegmentOrder > 20;

                    if (institutsname != null) {
                        messageStream.writeString( institutsname );
                    }

                    if (writeOrder20) {
                        messageStream.addElementSeperator();
                        boolean writeOrder21 = lastSetPropertySegmentOrder > 21;

                        if (abweichendesAbrechnungsdatum != null) {
                            messageStream.writeString( HbciStringUtils
                                    .fromCalendarToDat( abweichendesAbrechnungsdatum ) );
                        }

                        if (writeOrder21) {
                            messageStream.addElementSeperator();
                            boolean writeOrder22 = lastSetPropertySegmentOrder > 22;

                            if (abweichenderFondspreis != null) {
                                messageStream.writeString( abweichenderFondspreis.toHBCI() );
                            }

                            if (writeOrder22) {
                                messageStream.addElementSeperator();

                                if (gegenwertInEuro != null) {
                                    messageStream.writeString( gegenwertInEuro.toHBCI() );
                                }
                            }
                        }
                    }
                }
            }
        }

        // Ends the segment whether or not any trailing optional field was written.
        messageStream.addSegmentSeperator();
    }

    /*
     * Order number of the last optional property of this segment that is set.
     */
    protected int getLastSetPropertyOrder() {
        // Checks from the last field backwards and returns the order of the first non-null one; it
        // returns 17 when none of the six trailing fields is set, so writeSegment stops after the
        // flag.
        if (gegenwertInEuro != null) { return 23; }
        if (abweichenderFondspreis != null) { return 22; }
        if (abweichendesAbrechnungsdatum != null) { return 21; }
        if (institutsname != null) { return 20; }
        if (kontoinhaber != null) { return 19; }
        if (abweichendeKontoverbindung != null) { return 18; }

        return 17;
    }
}
