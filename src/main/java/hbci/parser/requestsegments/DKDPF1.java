/*
 * Version 1 of the savings plan order segment, which can both be written and parsed. writeSegment
 * writes the elements in a fixed order, writing unset optional ones as empty elements so later
 * positions stay aligned. It uses getLastSetPropertyOrder to stop after the last trailing element
 * that is set. parseSegment reads the same order back and creates Kontoverbindung3 and Betrag1
 * instances for the account and amount groups.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class DKDPF1 extends DKDPF
{
    public static final int VERSION = 1;

    public DKDPF1() {
        segmentKennung = StringTable.get(13853);
        segmentVersion = VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException
    {
        writeHeader(stream); //Segmentkopf:
        stream.addElementSeperator();
        if (auftragsidentifikation != null)
            stream.writeString(auftragsidentifikation); //Auftragsidentifikation
        stream.addElementSeperator();
        // kontoverbindungAuftraggeber and betragDerTransaktion are written without null checks, so
        // both must be set.
        kontoverbindungAuftraggeber.writeGroup(stream); //Konto
        stream.addElementSeperator(); //ISIN
        stream.writeString(isin);
        stream.addElementSeperator(); //Betrag der Transaktion
        betragDerTransaktion.writeGroup(stream);
        stream.addElementSeperator(); //Zahlungsperiode
        stream.writeString(zahlungsperiode);
        stream.addElementSeperator(); //Datum erste Ausführung
        stream.writeString(datumErsteAusfuehrung);
        stream.addElementSeperator(); //Datum letzte Ausführung
        if (datumLetzteAusfuehrung != null)
            stream.writeString(datumLetzteAusfuehrung);
        stream.addElementSeperator(); //Ausführungstag
        stream.writeInteger(ausfuehrungstag);
        stream.addElementSeperator(); //Ruhend von
        if (datumRuhendVon != null)
            stream.writeString(datumRuhendVon);
        stream.addElementSeperator(); //Ruhend bis
        if (datumRuhendBis != null)
            stream.writeString(datumRuhendBis);
        stream.addElementSeperator(); //Nächste Dynamisierung
        if (datumNaechsteDynamisierung != null)
            stream.writeString(datumNaechsteDynamisierung);
        stream.addElementSeperator(); //Dynamisierungsbetrag
        if (dynamisierungsbetrag != null)
            stream.writeInteger(dynamisierungsbetrag);
        stream.addElementSeperator(); //Dynamisierungsprozentsatz
        if (dynamisierungsprozentsatz != null)
            stream.writeInteger(dynamisierungsprozentsatz);
        stream.addElementSeperator(); //Kennzeichen Stammverrechnungskonto
        stream.writeBooleanObject(kennzeichenStammverrechnungskonto);

        // A value of 15 writes no trailing element, 16 writes the international account, and 17
        // writes the account and then kontoinhaber.
        int lastSetPropertyOrder = getLastSetPropertyOrder();

        // foundLastElement says whether the next trailing position still has to be written, and it
        // is lowered after each step. With kontoinhaber set but no international account (17), an
        // empty group element comes first so that kontoinhaber lands at its position.
        boolean foundLastElement = (lastSetPropertyOrder > 15);

        if (foundLastElement)
        {
            stream.addElementSeperator(); //Internationale Kontoverbindung
            foundLastElement = (lastSetPropertyOrder > 16);
            if (abweichendeKontoverbindung != null)
                abweichendeKontoverbindung.writeGroup(stream);
        }

        if (foundLastElement)
        {
            stream.addElementSeperator(); //Kontoinhaber
            if (kontoinhaber != null)
                stream.writeString(kontoinhaber);
        }

        stream.addSegmentSeperator();
    }

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException
    {
        // Optional elements are read only when the segment has not ended and the stream does not
        // report the next element as omitted. Otherwise the field keeps its current value, which
        // is null on a fresh object.
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Auftragsidentifikation
            auftragsidentifikation = stream.readString();
        // The abstract-typed fields are filled with the version 1 group classes, and each one
        // parses its own group from the stream.
        kontoverbindungAuftraggeber = new Kontoverbindung3();
        kontoverbindungAuftraggeber.parseGroup(stream);
        isin = stream.readString();
        betragDerTransaktion = new Betrag1();
        betragDerTransaktion.parseGroup(stream);
        zahlungsperiode = stream.readString();
        datumErsteAusfuehrung = stream.readString();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Datum letzte Ausführung
            datumLetzteAusfuehrung = stream.readString();
        // Mandatory elements like this one are read without a check, in the same order that
        // writeSegment writes them.
        ausfuehrungstag = stream.readInteger();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Ruhend von
            datumRuhendVon = stream.readString();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Ruhend bis
            datumRuhendBis = stream.readString();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Datum nächste Dynamisierung
            datumNaechsteDynamisierung = stream.readString();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Dynamisierungsbetrag
            dynamisierungsbetrag = stream.readInteger();
        if (!stream.endOfSegment() && !stream.nextElementOmitted()) //Dynamisierungsprozentsatz
            dynamisierungsprozentsatz = stream.readInteger();
        kennzeichenStammverrechnungskonto = stream.readBooleanObject();
        // The international account is a group, so omission is checked with nextGroupOmitted
        // rather than nextElementOmitted.
        if (!stream.endOfSegment() && !stream.nextGroupOmitted()) //Internationale Kontoverbindung
        {
            abweichendeKontoverbindung = new KontoverbindungInternational1();
            abweichendeKontoverbindung.parseGroup(stream);
        }
        if (!stream.endOfSegment() && !stream.nextElementOmitted())
            kontoinhaber = stream.readString();
    }
}
