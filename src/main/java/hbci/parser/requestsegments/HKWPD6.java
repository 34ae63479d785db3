/*
 * Writes HKWPD version 6 with the same element order and trailing-element rules as HKWPD4: header,
 * Kontoverbindung2 account, then optional currency, price quality, entry limit and continuation
 * point. It differs in that the currency starts null, so it is left out unless a caller sets it.
 * It extends HKWPD directly rather than HKWPD4.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HKWPD6 extends HKWPD {

    public static final int VERSION = 6;
    
    public String waehrungDerDepotaufstellung;
    
    public int kursQualitaet;
    
    public HKWPD6() {
        segmentKennung = StringTable.get(8184);
        segmentVersion = VERSION;
        // A value of -1 marks the price quality as unset, and writeSegment only writes values
        // above 0.
        kursQualitaet = -1;
        kontoverbindung = new Kontoverbindung2();
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindung.writeGroup(stream);

        boolean datenElementGruppeWritten = false;
        boolean waehrungDerDepotaufstellungWritten = false;
        boolean kursQualitaetWritten = false;
        boolean maximaleAnzahlEintraegeWritten = false;
        boolean aufsetzpunktWritten = false;
        if (waehrungDerDepotaufstellung != null && waehrungDerDepotaufstellung.length() > 0) {
            waehrungDerDepotaufstellungWritten = true;
        }
        if (kursQualitaet > 0) {
            kursQualitaetWritten = true;
        }
        if (maximaleAnzahlEintraege > -1) {
            maximaleAnzahlEintraegeWritten = true;
        }
        if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
            aufsetzpunktWritten = true;
        }
        // The group separator goes out if any optional element is present. Each later separator
        // goes out only if a following element is present, so the segment ends after the last
        // present element.
        if (waehrungDerDepotaufstellungWritten || kursQualitaetWritten || maximaleAnzahlEintraegeWritten || aufsetzpunktWritten) {
            datenElementGruppeWritten = true;
        }
        if (datenElementGruppeWritten) {
            stream.addElementSeperator();
        }
        if (waehrungDerDepotaufstellungWritten) {
            stream.writeStringWithoutEscaping(waehrungDerDepotaufstellung);
        }
        if (kursQualitaetWritten || maximaleAnzahlEintraegeWritten || aufsetzpunktWritten) {
            stream.addElementSeperator();
        }
        if (kursQualitaetWritten) {
            stream.writeInt(kursQualitaet);
        }
        if (maximaleAnzahlEintraegeWritten || aufsetzpunktWritten) {
            stream.addElementSeperator();
        }
        if (maximaleAnzahlEintraegeWritten) {
            stream.writeInt(maximaleAnzahlEintraege);
        }
        // The continuation point is escaped by writeString, unlike the currency, which is written
        // without escaping.
        if (aufsetzpunktWritten) {
            stream.addElementSeperator();
            stream.writeString(aufsetzpunkt);
        }
        stream.addSegmentSeperator();
    }

}
