/*
 * Version 1 of the segment, which both parses from and writes to the stream. parseSegment reads
 * the mandatory elements without checks and each optional one only when the segment has not ended
 * and the element is not marked omitted; unread fields stay null. writeSegment writes the header
 * and the six leading elements, then writes the optional tail only as far as the last non-null
 * field. getLastSetPropertyOrder finds that field by position number, so trailing empty elements
 * produce no separators. Those position numbers and the element order in both methods must stay
 * aligned.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class DIDPF1 extends DIDPF {

    public static final int VERSION = 1;

    /**
     * Standard-Konstruktor.
     */
    public DIDPF1() {
        segmentKennung = StringTable.get(13178);
        segmentVersion = VERSION;
    }

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.segments.DIDPF#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {

        // The mandatory flag is read as a Boolean object with no omission check, so it must be
        // present at the start of the segment.
        this.erneutesSendenErforderlich = in.readBooleanObject();
        // Optional elements test endOfSegment first, so a segment that stops early leaves this and
        // every later field null.
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.auftragsidentifikation = in.readString();
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.sonderfreigabegrund = in.readString();

        // Always parsed with the concrete Fondskontokennung3 group and with no omission check, so
        // the group must be present.
        this.fondskontokennung = new Fondskontokennung3();
        this.fondskontokennung.parseGroup(in);

        // The two elements after the group are mandatory and are read directly in this order.
        this.isin = in.readString();
        this.gattungsbezeichnung = in.readString();

        // The surcharge is read through readFloat into a BDecimal rather than a binary floating
        // type.
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.ausgabeaufschlagAufDenRuecknahmepreis = in.readFloat();

        // Groups are checked with nextGroupOmitted instead of nextElementOmitted; the amount is
        // stored as Betrag1 in the Betrag-typed field.
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.betragDerTransaktion = new Betrag1();
            this.betragDerTransaktion.parseGroup(in);
        }
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.zahlungsperiode = in.readString();

        // Dates stay raw strings here, unlike the Calendar conversion DIDOF applies to its time
        // limit.
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.datumErsteAusfuehrung = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.datumLetzteAusfuehrung = in.readString();

        // The Integer field stays null, not zero, when the day is absent.
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.ausfuehrungstag = in.readInteger();

        if (!in.endOfSegment() && !in.nextElementOmitted()) {
            this.datumRuhendVon = in.readString();
        }
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.datumRuhendBis = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.datumNaechsteDynamisierung = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.zeitraumDynamisierung = in.readInteger();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.dynamisierungsbetrag = in.readInteger();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.dynamisierungsprozentsatz = in.readInteger();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.kennzeichenStammverrechnungskonto = in.readBooleanObject();

        // The account group parses its own inner elements through KontoverbindungInternational1.
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.kontoverbindungInternational = new KontoverbindungInternational1();
            this.kontoverbindungInternational.parseGroup(in);
        }

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.kontoinhaber = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.institutsname = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.auftraggeber1Name = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.auftraggeber1Vorname = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.gegenwertInEuro = in.readFloat();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.bezeichnungProduktgruppe = in.readString();

        // This is the last element read; anything after it in the segment is left unread by this
        // method.
        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.bezeichnungRisikostufe = in.readString();

    }

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.segments.DIDPF#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {

        // The header goes out before any data element. Each element is then preceded by its own
        // separator, and the segment separator closes the segment.
        writeHeader(out);

        int lastSetPropertyOrder;
        // Holds the position of the last non-null optional field, or 7 when none is set; it bounds
        // how far the optional tail is written.
        lastSetPropertyOrder = this.getLastSetPropertyOrder();
        // writeElement carries over from block to block, so once it is false every later block is
        // skipped.
        boolean writeElement = true;
        int currentPropertyOrder = 0;

        // erneutesSendenErforderlich: mandatory
        out.addElementSeperator();
        out.writeBooleanObject(this.erneutesSendenErforderlich);

        // auftragsidentifikation
        out.addElementSeperator();
        // This field is optional but always gets its separator, so an unset value leaves an empty
        // element before the mandatory group.
        if (this.auftragsidentifikation != null)
            out.writeString(this.auftragsidentifikation);

        // sonderfreigabegrund
        out.addElementSeperator();
        if (this.sonderfreigabegrund != null)
            out.writeString(this.sonderfreigabegrund);

        // Fondskontokennung: mandatory
        out.addElementSeperator();
        // The group is written without a null check, so fondskontokennung must be set before
        // writing; a null value throws NullPointerException.
        this.fondskontokennung.writeGroup(out);

        // isin: mandatory
        out.addElementSeperator();
        out.writeString(this.isin);

        // gattungsbezeichnung: mandatory
        out.addElementSeperator();
        out.writeString(this.gattungsbezeichnung);

        // AusgabeaufschlagAufDenRueckNahmePreis
        currentPropertyOrder = 7;
        // With no optional field set, the last order is 7 and 7 > 7 is false, so the segment ends
        // after gattungsbezeichnung with no trailing separators.
        writeElement = lastSetPropertyOrder > currentPropertyOrder;
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder = 8;
            // Each block writes its separator, then advances the order and decides whether the
            // next block runs, and only then writes its own value, so the last value is still
            // written.
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            // A null field inside the written range still gets its separator, which leaves an
            // empty element and keeps later positions aligned.
            if (this.ausgabeaufschlagAufDenRuecknahmepreis != null) {
                out.writeString(this.ausgabeaufschlagAufDenRuecknahmepreis.toHBCI());
            }
        }

        // betragDerTransaktion
        if (writeElement) {
            out.addElementSeperator();

            // Worked case: with only zahlungsperiode set, the last order is 10. Blocks run because
            // 10 > 7, then 10 > 8, and for betrag 10 > 9. After zahlungsperiode, 10 > 10 is false,
            // so the tail is two empty elements followed by the period.
            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.betragDerTransaktion != null) {
                this.betragDerTransaktion.writeGroup(out);
            }
        }

        // zahlungsperiode
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.zahlungsperiode != null) {
                out.writeString(this.zahlungsperiode);
            }
        }

        // DatumErsteAusfuehrung
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.datumErsteAusfuehrung != null) {
                out.writeString(this.datumErsteAusfuehrung);
            }
        }

        // DatumLetzteAusfuehrung
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.datumLetzteAusfuehrung != null) {
                out.writeString(this.datumLetzteAusfuehrung);
            }
        }

        // Ausfuerungstag
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;
            if (this.ausfuehrungstag != null) {
                // Integer fields go through writeInteger, while the BDecimal fields are written as
                // strings through toHBCI.
                out.writeInteger(this.ausfuehrungstag);
            }
        }

        // DatumRuhendVon
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.datumRuhendVon != null) {
                out.writeString(this.datumRuhendVon);
            }
        }

        // DatumRuhendBis
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.datumRuhendBis != null) {
                out.writeString(this.datumRuhendBis);
            }
        }

        // DatumNaechsteDynamisierung
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.datumNaechsteDynamisierung != null) {
                out.writeString(this.datumNaechsteDynamisierung);
            }
        }

        // ZeitraumDynamisierung
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.zeitraumDynamisierung != null) {
                out.writeInteger(this.zeitraumDynamisierung);
            }
        }

        // Dynamisierungsbetrag
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.dynamisierungsbetrag != null) {
                out.writeInteger(this.dynamisierungsbetrag);
            }
        }

        // Dynamisierungsprozentsatz
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;
            if (this.dynamisierungsprozentsatz != null) {
                out.writeInteger(this.dynamisierungsprozentsatz);
            }
        }

        // KennzeichenStammverrechnungskonto
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.kennzeichenStammverrechnungskonto != null) {
                // writeBooleanObject is the writing counterpart of readBooleanObject in
                // parseSegment.
                out.writeBooleanObject(this.kennzeichenStammverrechnungskonto);
            }
        }

        // KontoverbindungInternational
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.kontoverbindungInternational != null) {
                // A present group writes its own data elements through writeGroup.
                this.kontoverbindungInternational.writeGroup(out);
            }
        }

        // Kontoinhaber
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.kontoinhaber != null) {
                out.writeString(this.kontoinhaber);
            }
        }

        // Institutsname
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.institutsname != null) {
                out.writeString(this.institutsname);
            }
        }

        // Auftraggeber1Name
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.auftraggeber1Name != null) {
                out.writeString(this.auftraggeber1Name);
            }
        }

        // Auftraggeber1Vorname
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.auftraggeber1Vorname != null) {
                out.writeString(this.auftraggeber1Vorname);
            }
        }

        // gegenwertInEuro
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.gegenwertInEuro != null) {
                out.writeString(this.gegenwertInEuro.toHBCI());
            }
        }

        // bezeichnungProduktgruppe
        if (writeElement) {
            out.addElementSeperator();

            currentPropertyOrder++;
            writeElement = lastSetPropertyOrder > currentPropertyOrder;

            if (this.bezeichnungProduktgruppe != null) {
                out.writeString(this.bezeichnungProduktgruppe);
            }
        }

        // bezeichnungRisikostufe
        if (writeElement) {
            // There is no increment here: writeElement can be true at this point only when the
            // last order is 28, which means bezeichnungRisikostufe is set.
            out.addElementSeperator();

            if (this.bezeichnungRisikostufe != null) {
                out.writeString(this.bezeichnungRisikostufe);
            }
        }

        // The segment separator is written in every case, even when the optional tail is empty.
        out.addSegmentSeperator();
    }

    /**
     * Findet letztes gesetztes Property.
     * 
     * @return nOrder
     */
    protected int getLastSetPropertyOrder() {

        // Checks the fields from the last position backwards and returns the number of the first
        // non-null one, so null fields earlier in the order do not lower the result; for example,
        // with kontoinhaber and betragDerTransaktion set it returns 22. With no optional field set
        // it falls through to 7, which writeSegment treats as an empty tail. Adding or reordering
        // an optional field means changing these numbers together with the blocks in writeSegment.
        if (bezeichnungRisikostufe != null) {
            return 28;
        }
        else if (bezeichnungProduktgruppe != null) {
            return 27;
        }
        else if (gegenwertInEuro != null) {
            return 26;
        }
        else if (auftraggeber1Vorname != null) {
            return 25;
        }
        else if (auftraggeber1Name != null) {
            return 24;
        }
        else if (institutsname != null) {
            return 23;
        }
        else if (kontoinhaber != null) {
            return 22;
        }
        else if (kontoverbindungInternational != null) {
            return 21;
        }
        else if (kennzeichenStammverrechnungskonto != null) {
            return 20;
        }
        else if (dynamisierungsprozentsatz != null) {
            return 19;
        }
        else if (dynamisierungsbetrag != null) {
            return 18;
        }
        else if (zeitraumDynamisierung != null) {
            return 17;
        }
        else if (datumNaechsteDynamisierung != null) {
            return 16;
        }
        else if (datumRuhendBis != null) {
            return 15;
        }
        else if (datumRuhendVon != null) {
            return 14;
        }
        else if (ausfuehrungstag != null) {
            return 13;
        }
        else if (datumLetzteAusfuehrung != null) {
            return 12;
        }
        else if (datumErsteAusfuehrung != null) {
            return 11;
        }
        else if (zahlungsperiode != null) {
            return 10;
        }
        else if (betragDerTransaktion != null) {
            return 9;
        }
        else if (ausgabeaufschlagAufDenRuecknahmepreis != null) {
            return 8;
        }
        else
            return 7;
    }
}
