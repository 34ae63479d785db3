/*
 * Version 2 of the savings plan order segment, which adds linkKid and versionLinkKid as trailing
 * elements after kontoinhaber. It overrides only writing and the lookup of the last set position;
 * parsing falls through to DKDPF, which throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKDPF2 extends DKDPF
{
    public static final int VERSION = 2;

    /**
     * Optional; setting it extends the written tail to element 18, and any unset earlier trailing
     * elements are written empty.
     */
    public String linkKid;
    public String versionLinkKid;

    public DKDPF2() {
        segmentKennung = StringTable.get(13859);
        segmentVersion = VERSION;
    }

    // Link-KID and Versions-Link-KID follow the Kontoinhaber as elements 18 and 19
    @Override
    protected int getLastSetPropertyOrder()
    {
        if (versionLinkKid != null)
            return 19;
        if (linkKid != null)
            return 18;
        return super.getLastSetPropertyOrder();
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException
    {
        writeHeader(stream); //Segmentkopf:
        stream.addElementSeperator();
        if (auftragsidentifikation != null)
            stream.writeString(auftragsidentifikation); //Auftragsidentifikation
        stream.addElementSeperator();
        // The account and amount groups are written without null checks and must be set before
        // writing.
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
        // The execution day is mandatory and is written without a null check.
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

        // Each trailing block writes its separator and then clears foundLastElement if the
        // returned position does not go past it, so the chain stops right after the last set
        // field. For example, with only linkKid set the order is 18: the international account and
        // kontoinhaber are written as empty elements, then linkKid, and no versionLinkKid
        // separator follows.
        int lastSetPropertyOrder = getLastSetPropertyOrder();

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
            foundLastElement = (lastSetPropertyOrder > 17);
            if (kontoinhaber != null)
                stream.writeString(kontoinhaber);
        }

        if (foundLastElement)
        {
            stream.addElementSeperator(); //Link-KID
            foundLastElement = (lastSetPropertyOrder > 18);
            // A block reached only as padding writes an empty element, because its own field is
            // null.
            if (linkKid != null)
                stream.writeString(linkKid);
        }

        if (foundLastElement)
        {
            stream.addElementSeperator(); //Versions-Link KID
            if (versionLinkKid != null)
                stream.writeString(versionLinkKid);
        }

        stream.addSegmentSeperator();
    }
}
