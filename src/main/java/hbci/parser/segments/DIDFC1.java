/*
 * Reads and writes version 1 of the DIDFC segment, whose data fields are inherited from DIDFC.
 * parseSegment takes data elements from an HbciDataInputStream in a fixed order. The first five
 * elements are read unconditionally, except the second, which may be omitted, and every later
 * element is guarded against an omitted entry or the end of the segment. writeSegment emits the
 * header and the same elements in the same order. It uses getLastSetPropertyOrder to stop after
 * the last non-null optional field, so no trailing empty elements are produced.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class DIDFC1 extends DIDFC {

    public static final int VERSION = 1;

    /**
     * A new instance carries its identifier in segmentKennung and version 1 in segmentVersion. The
     * data fields keep whatever DIDFC gives them until parseSegment fills them or a caller assigns
     * them.
     */
    public DIDFC1() {
        super();

        segmentKennung = O.a(18772);
        segmentVersion = VERSION;
    }

    /**
     * Reads elements strictly in wire order, so this sequence must stay in step with writeSegment.
     * An optional element that is omitted, or that lies past the segment's end, leaves its field
     * as it was. fondskontokennung is always replaced by a new Fondskontokennung3 and filled
     * through parseGroup.
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        erneutesSendenErforderlich = in.readBooleanObject();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            auftragsidentifikation = in.readString();
        fondskontokennung = new Fondskontokennung3();
        fondskontokennung.parseGroup(in);
        isin = in.readString();
        gattungsbezeichnung = in.readString();
        // The amount is a group, so it is tested with nextGroupOmitted rather than
        // nextElementOmitted. A new Betrag1 is only created when the group is present.
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            betragDerTransaktion = new Betrag1();
            betragDerTransaktion.parseGroup(in);
        }
        if (!in.endOfSegment() && !in.nextElementOmitted())
            zahlungsperiode = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            ausfuehrungstag = in.readInteger();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            datumErsteAusfuehrung = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            datumLetzteAusfuehrung = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            datumRuhendVon = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            datumRuhendBis = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            datumNaechsteDynamisierung = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            zeitraumDynamisierung = in.readInteger();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            dynamisierungsbetrag = in.readInteger();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            dynamisierungsprozentsatz = in.readInteger();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            kennzeichenStammverrechnungskonto = in.readBooleanObject();
        // Same pattern as the amount group: the international account is only created and parsed
        // when the group is not omitted.
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            kontoverbindungInternational = new KontoverbindungInternational1();
            kontoverbindungInternational.parseGroup(in);
        }
        if (!in.endOfSegment() && !in.nextElementOmitted())
            kontoinhaber = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            institutsname = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            auftraggeber1Name = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            auftraggeber1Vorname = in.readString();
    }

    /**
     * Precondition: fondskontokennung must be non-null, because writeGroup is called on it without
     * a check. auftragsidentifikation always gets its separator even when it is null, which leaves
     * an empty element so that later positions stay aligned.
     */
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        // Computed once before any element is written; it decides how many optional positions
        // after gattungsbezeichnung are emitted.
        final int lastSet = getLastSetPropertyOrder();
        out.addElementSeperator();
        out.writeBooleanObject(erneutesSendenErforderlich);
        out.addElementSeperator();
        if (auftragsidentifikation != null)
            out.writeString(auftragsidentifikation);
        out.addElementSeperator();
        fondskontokennung.writeGroup(out);
        out.addElementSeperator();
        out.writeString(isin);
        out.addElementSeperator();
        out.writeString(gattungsbezeichnung);
        // optional elements are written up to the last one that is set
        boolean more = lastSet > 6;
        if (more) {
            out.addElementSeperator();
            more = lastSet > 7;
            // A field inside the range that is null still gets its separator. It becomes an empty
            // element, and every later field keeps its correct position.
            if (betragDerTransaktion != null)
                betragDerTransaktion.writeGroup(out);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 8;
            if (zahlungsperiode != null)
                out.writeString(zahlungsperiode);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 9;
            if (ausfuehrungstag != null)
                out.writeInteger(ausfuehrungstag);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 10;
            if (datumErsteAusfuehrung != null)
                out.writeString(datumErsteAusfuehrung);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 11;
            if (datumLetzteAusfuehrung != null)
                out.writeString(datumLetzteAusfuehrung);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 12;
            if (datumRuhendVon != null)
                out.writeString(datumRuhendVon);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 13;
            if (datumRuhendBis != null)
                out.writeString(datumRuhendBis);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 14;
            if (datumNaechsteDynamisierung != null)
                out.writeString(datumNaechsteDynamisierung);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 15;
            if (zeitraumDynamisierung != null)
                out.writeInteger(zeitraumDynamisierung);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 16;
            if (dynamisierungsbetrag != null)
                out.writeInteger(dynamisierungsbetrag);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 17;
            if (dynamisierungsprozentsatz != null)
                out.writeInteger(dynamisierungsprozentsatz);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 18;
            if (kennzeichenStammverrechnungskonto != null)
                out.writeBooleanObject(kennzeichenStammverrechnungskonto);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 19;
            if (kontoverbindungInternational != null)
                kontoverbindungInternational.writeGroup(out);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 20;
            if (kontoinhaber != null)
                out.writeString(kontoinhaber);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 21;
            if (institutsname != null)
                out.writeString(institutsname);
        }
        if (more) {
            out.addElementSeperator();
            more = lastSet > 22;
            if (auftraggeber1Name != null)
                out.writeString(auftraggeber1Name);
        }
        // Position 23 is the last one, so this block sets no further flag.
        if (more) {
            out.addElementSeperator();
            if (auftraggeber1Vorname != null)
                out.writeString(auftraggeber1Vorname);
        }
        // The terminator is written in every case, including when lastSet is 6 and no optional
        // block runs.
        out.addSegmentSeperator();
    }

    /**
     * Returns the position of the last non-null optional field, checking from the end backwards so
     * that the highest set position wins. Positions count the header as 1, so gattungsbezeichnung,
     * the last required element, is 6, and 6 is returned when no optional field is set. These
     * numbers must match the thresholds in writeSegment, or elements would be dropped or padded.
     */
    protected int getLastSetPropertyOrder() {
        if (auftraggeber1Vorname != null)
            return 23;
        if (auftraggeber1Name != null)
            return 22;
        if (institutsname != null)
            return 21;
        if (kontoinhaber != null)
            return 20;
        if (kontoverbindungInternational != null)
            return 19;
        if (kennzeichenStammverrechnungskonto != null)
            return 18;
        if (dynamisierungsprozentsatz != null)
            return 17;
        if (dynamisierungsbetrag != null)
            return 16;
        if (zeitraumDynamisierung != null)
            return 15;
        if (datumNaechsteDynamisierung != null)
            return 14;
        if (datumRuhendBis != null)
            return 13;
        if (datumRuhendVon != null)
            return 12;
        if (datumLetzteAusfuehrung != null)
            return 11;
        if (datumErsteAusfuehrung != null)
            return 10;
        if (ausfuehrungstag != null)
            return 9;
        if (zahlungsperiode != null)
            return 8;
        if (betragDerTransaktion != null)
            return 7;
        return 6;
    }

}
