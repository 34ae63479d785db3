/*
 * Writes HKWPD version 4, and for HKWPD5 version 5. After the header and a Kontoverbindung2
 * account it emits the optional currency, price quality, entry limit and continuation point in
 * that order. The separator before an optional element is written only when that element or a
 * later one is present, so trailing empty elements are dropped while gaps before a present element
 * stay as empty slots.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HKWPD4 extends HKWPD {

    public static final int VERSION = 4;

    /**
     * Initialized from the string table. When non-empty, it is written unescaped as the first
     * optional element.
     */
    public String waehrungDerDepotaufstellung = StringTable.get(8193);
    
    public int kursQualitaet;
    
    public HKWPD4() {
        segmentKennung = "HKWPD";
        segmentVersion = VERSION;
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
        // Only positive values are written, so both the constructor default -1 and 0 omit the
        // price quality, while the KURSQUALITAET constants 1 and 2 pass.
        if (kursQualitaet > 0) {
            kursQualitaetWritten = true;
        }
        if (maximaleAnzahlEintraege > -1) {
            maximaleAnzahlEintraegeWritten = true;
        }
        if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
            aufsetzpunktWritten = true;
        }
        if (waehrungDerDepotaufstellungWritten || kursQualitaetWritten || maximaleAnzahlEintraegeWritten || aufsetzpunktWritten) {
            datenElementGruppeWritten = true;
        }
        if (datenElementGruppeWritten) {
            stream.addElementSeperator();
        }
        if (waehrungDerDepotaufstellungWritten) {
            stream.writeStringWithoutEscaping(waehrungDerDepotaufstellung);
        }
        // For example, with a null currency and only maximaleAnzahlEintraege = 50 set, the output
        // is a separator, an empty currency, a separator, an empty quality, a separator and 50,
        // with no continuation element.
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
        if (aufsetzpunktWritten) {
            stream.addElementSeperator();
            stream.writeString(aufsetzpunkt);
        }
        stream.addSegmentSeperator();
    }

}
