/*
 * Serialises an HKDAS request: writeSegment writes the header and then a fixed sequence of
 * elements, each starting with an element separator even when its value is left out, so every
 * field keeps its position. Concrete subclasses only set segmentKennung and segmentVersion, and
 * that version decides whether the names pass through HBCI.hbci2dtaus. Callers fill the public
 * fields before writing. The two account groups, name1, betrag, dauerauftragdetails and aussetzung
 * are dereferenced without null checks.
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

import java.util.Calendar;

import app.strings.O;

public abstract class HKDAS extends Segment {

    public static final String KENNUNG = "HKDAS";
    public static final int  MIN_VERSION  = 1;
    public static final int MAX_VERSION  = 4;

    public Kontoverbindung kontoverbindungAuftraggeber;

    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag = new Betrag1();

    /**
     * Unlike textschluesselErgaenzung, this value is written on every call, whatever it holds.
     */
    public int textschluessel = -1;

    /**
     * -1 marks the supplement as absent; only values above -1 are written, so 0 is still written.
     */
    public int textschluesselErgaenzung = -1;

    public Verwendungszweck verwendungszweck = new Verwendungszweck();

    public String auftragsidentifikation;

    public Dauerauftragdetails dauerauftragdetails;

    public Aussetzung aussetzung;

    public Calendar ausfuehrungsdatum;

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(O.a(9146));
    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        writeHeader(out);

        out.addElementSeperator();
        kontoverbindungAuftraggeber.writeGroup(out);
        out.addElementSeperator();
        kontoverbindungEmpfaenger.writeGroup(out);

        out.addElementSeperator();
        // Names are upper-cased first; from version 2 on, the upper-cased text also passes through
        // HBCI.hbci2dtaus, while version 1 writes it as is.
        out.writeString(this.segmentVersion > 1 ? HBCI
                .hbci2dtaus(this.name1.toUpperCase()) : this.name1.toUpperCase());

        // The separator comes before the null check, so a missing name2 still leaves an empty
        // element in its position.
        out.addElementSeperator();
        if (name2 != null) {
            out.writeString(this.segmentVersion > 1 ? HBCI
                    .hbci2dtaus(this.name2.toUpperCase()) : this.name2
                    .toUpperCase());
        }

        out.addElementSeperator();
        betrag.writeGroup(out);

        out.addElementSeperator();
        out.writeInt(this.textschluessel);

        out.addElementSeperator();
        if (textschluesselErgaenzung > -1) {
            out.writeInt(this.textschluesselErgaenzung);
        }

        out.addElementSeperator();
        if (verwendungszweck != null) {
            verwendungszweck.writeGroup(out);
        }

        // Two separators in a row leave one element empty between the Verwendungszweck group and
        // the order identifier.
        out.addElementSeperator();
        out.addElementSeperator();
        // The identifier goes out through writeStringWithoutEscaping, not the escaping writeString
        // used for the names.
        if (auftragsidentifikation != null) {
            out.writeStringWithoutEscaping(auftragsidentifikation);
        }
        out.addElementSeperator();
        dauerauftragdetails.writeGroup(out);
        out.addElementSeperator();
        aussetzung.writeGroup(out);

        out.addSegmentSeperator();
    }

}
