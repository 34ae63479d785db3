/*
 * Abstract base for the DKDFE segment family. It declares the depot, ISIN, amount, period, date,
 * Dynamisierung, flag and alternate-account fields that the versions fill and write. The constants
 * name the segment and its business transaction and bound the accepted versions to 1 and 2. DKDFE1
 * implements version 1, and DKDFE2 inherits DKDFE1's reading and writing, changing only the
 * identifier and version. The base methods themselves only throw, so any version that is used must
 * override them.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKDFE extends Segment {

    /**
     * Kennung des Segments.
     */
    public static final String KENNUNG = "DKDFE";

    /**
     * Geschäftsvorfall-KENNUNG.
     */
    public static final String GV_KENNUNG = "DFE";

    public static final int MIN_VERSION = 1;

    /**
     * The upper bound of 2 matches DKDFE2, which sets segmentVersion to 2.
     */
    public static final int MAX_VERSION = 2;

    /**
     * Auftragsidentifikation.
     */
    public String auftragsidentifikation;

    /**
     * Identifikation des Depots.
     */
    public Kontoverbindung depot;

    /**
     * Wertpapierkennnummer (ISIN).
     */
    public String isin;

    /**
     * Laufende Nummer.
     */
    public Integer laufendeNummer;

    /**
     * Betrag der Transaktion.
     */
    public Betrag betragDerTransaktion;

    /**
     * Zahlungsperiode.
     */
    public String zahlungsperiode;

    /**
     * Ausführungstag.
     */
    public Integer ausfuehrungstag;

    /**
     * Datum der letzten Ausführung.
     */
    public String datumLetzteAusfuehrung;

    /**
     * Ruhen von.
     */
    public String datumRuhendVon;

    /**
     * Ruhen bis.
     */
    public String datumRuhendBis;

    /**
     * Datum nächste Dynamisierung.
     */
    public String datumNaechsteDynamisierung;

    /**
     * Dynamisierungsbetrag.
     */
    public Integer dynamisierungsbetrag;

    /**
     * Dynamisierungsprozentsatz.
     */
    public Integer dynamisierungsprozentsatz;

    /**
     * Kennzeichen Stammverrechnungskonto.
     */
    public Boolean kennzeichenStammverrechnungskonto;

    /**
     * Abweichende Kontoverbindung.
     */
    public KontoverbindungInternational1 abweichendeKontoverbindung;

    /**
     * Kontoinhaber.
     */
    public String kontoinhaber;

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        // Thrown when a version class does not supply its own writer. The identifier and version
        // are appended to the message.
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung + this.segmentVersion);
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // The parse error text comes from the string table, followed by the identifier and
        // version.
        throw new HbciParserException(StringTable.get(16046)
                + this.segmentKennung + this.segmentVersion);
    }

}
