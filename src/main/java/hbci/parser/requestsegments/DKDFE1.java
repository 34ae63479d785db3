/*
 * Version 1 of DKDFE, also reused unchanged by DKDFE2. parseSegment reads sixteen data elements
 * into the inherited fields in a fixed order, and writeSegment emits them in that same order after
 * the header. The order id, the dates, the Ausführungstag, both Dynamisierung values, the
 * alternate account and the account holder are optional on input. The depot, ISIN, number, amount
 * group, period and flag are read unconditionally. On output, getLastSetPropertyOrder decides how
 * many trailing optional elements appear; counting the header as position 1, positions 15 to 17
 * are the flag, the alternate account and the holder.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class DKDFE1 extends DKDFE {

    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 1;

    /**
     * Erzeugt ein neues DKDFE1-Segment mit Versionsnummer 1.
     */
    public DKDFE1() {
        this.segmentKennung = StringTable.get(18395);
        this.segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // The order id may be absent. In that case the field stays null on a fresh object and
        // parsing continues with the depot group.
        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.auftragsidentifikation = input.readString();
        }
        this.depot = new Kontoverbindung3();
        this.depot.parseGroup(input);
        this.isin = input.readString();
        this.laufendeNummer = input.readInteger();
        this.betragDerTransaktion = new Betrag1();
        this.betragDerTransaktion.parseGroup(input);
        this.zahlungsperiode = input.readString();

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.ausfuehrungstag = input.readInteger();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.datumLetzteAusfuehrung = input.readString();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.datumRuhendVon = input.readString();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.datumRuhendBis = input.readString();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.datumNaechsteDynamisierung = input.readString();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.dynamisierungsbetrag = input.readInteger();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.dynamisierungsprozentsatz = input.readInteger();
        }

        // The flag is read as a nullable Boolean without a presence check.
        this.kennzeichenStammverrechnungskonto = input.readBooleanObject();
        // The alternate account is a whole group, so omission is tested with nextGroupOmitted
        // rather than nextElementOmitted. The group object is created only when the group is
        // present.
        if (!input.endOfSegment() && !input.nextGroupOmitted()) {
            this.abweichendeKontoverbindung = new KontoverbindungInternational1();
            this.abweichendeKontoverbindung.parseGroup(input);
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.kontoinhaber = input.readString();
        }
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();

        // The element stays empty when the order id is null. The separator already written keeps
        // the depot in second place.
        if (this.auftragsidentifikation != null)
            output.writeString(this.auftragsidentifikation);

        output.addElementSeperator();
        this.depot.writeGroup(output);

        output.addElementSeperator();
        output.writeString(this.isin);

        output.addElementSeperator();
        output.writeInteger(this.laufendeNummer);

        output.addElementSeperator();
        this.betragDerTransaktion.writeGroup(output);

        output.addElementSeperator();
        output.writeString(this.zahlungsperiode);

        // Each optional middle element keeps its separator even when its field is null, because
        // the elements after it are located by position.
        output.addElementSeperator();
        if (this.ausfuehrungstag != null) {
            output.writeInteger(this.ausfuehrungstag);
        }

        output.addElementSeperator();
        if (this.datumLetzteAusfuehrung != null) {
            output.writeString(this.datumLetzteAusfuehrung);
        }

        output.addElementSeperator();
        if (this.datumRuhendVon != null) {
            output.writeString(this.datumRuhendVon);
        }

        output.addElementSeperator();
        if (this.datumRuhendBis != null) {
            output.writeString(this.datumRuhendBis);
        }

        output.addElementSeperator();
        if (this.datumNaechsteDynamisierung != null) {
            output.writeString(this.datumNaechsteDynamisierung);
        }

        output.addElementSeperator();
        if (this.dynamisierungsbetrag != null) {
            output.writeInteger(this.dynamisierungsbetrag);
        }

        output.addElementSeperator();
        if (this.dynamisierungsprozentsatz != null) {
            output.writeInteger(this.dynamisierungsprozentsatz);
        }

        output.addElementSeperator();
        output.writeBooleanObject(this.kennzeichenStammverrechnungskonto);

        // optional trailing elements are only written up to the last one that is set
        int lastPropertyOrder = getLastSetPropertyOrder();
        // Worked case with only abweichendeKontoverbindung set: the order is 16, so writeNext is
        // true, the group is written, writeNext becomes 16 > 16 = false and the holder slot is
        // left out. With kontoinhaber set, the order is 17 and both slots appear, the group slot
        // empty if null. At 15 the segment ends after the flag.
        boolean writeNext = lastPropertyOrder > 15;

        if (writeNext) {
            output.addElementSeperator();
            writeNext = lastPropertyOrder > 16;
            if (this.abweichendeKontoverbindung != null) {
                this.abweichendeKontoverbindung.writeGroup(output);
            }
        }

        if (writeNext) {
            output.addElementSeperator();
            if (this.kontoinhaber != null)
                output.writeString(this.kontoinhaber);
        }

        output.addSegmentSeperator();
    }

    /**
     * The check runs from the last element backwards, so the highest set position wins. 15 is the
     * flag's position, and the flag is written in every case.
     */
    protected int getLastSetPropertyOrder() {
        if (this.kontoinhaber != null) {
            return 17;
        } else if (this.abweichendeKontoverbindung != null) {
            return 16;
        } else {
            return 15;
        }

    }
}
