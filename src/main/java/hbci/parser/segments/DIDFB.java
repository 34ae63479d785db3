/*
 * Abstract base for the DFB segment, declaring 26 public fields of strings, integers, booleans and
 * groups that a version-specific subclass fills. Only version 1 is allowed, and getDKGv returns a
 * string-table entry through IDKGv. parseSegment and writeSegment throw HbciParserException with
 * the segment id and version, so the element layout must come from an overriding subclass.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Vertragsart;

import app.strings.StringTable;

abstract public class DIDFB extends Segment implements IDKGv {
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public final static String KENNUNG = "DIDFB";
    public static final String GV_KENNUNG = "DFB";

    public String auftragsidentifikation;
    public Fondskontokennung fondskontokennung;
    public KontoverbindungInternational1 kontoverbindungInternational;
    public Boolean kennzeichenStammverrechnungskonto;
    public String kontoinhaber;
    public String institutsname;
    /**
     * Vertragsart is a group, while vertragsunterart is a plain string.
     */
    public Vertragsart vertragsart;
    public String vertragsunterart;
    public String gattungsbezeichnung;
    public String fondswaehrung;
    public String isin;
    public Integer laufendeNummer;
    public String zahlungsperiode;
    public Integer ausfuehrungstag;
    public Boolean kennzeichenZahlungsperiodeBetrag;
    /**
     * Held as the same Betrag1 group type that DIDFA uses for its transaction amount.
     */
    public Betrag1 betragDerTransaktion;
    public Boolean kennzeichenAnteiligeRate;
    public Integer zeitraumDynamisierung;
    public Boolean kennzeichenFoerderstufenAnpassung;
    /**
     * dynamisierungsbetrag and dynamisierungsprozentsatz are plain Integers, unlike the BDecimal
     * amounts in DIDFA.
     */
    public Integer dynamisierungsbetrag;
    public Integer dynamisierungsprozentsatz;
    /**
     * The dates here stay as Strings, unlike the Calendar fields in DIDFA, so this class does no
     * date conversion.
     */
    public String datumNaechsteDynamisierung;
    public String datumErsteAusfuehrung;
    public String datumLetzteAusfuehrung;
    public String datumRuhendVon;
    public String datumRuhendBis;

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        // Both stubs fail with the segment id and version.
        throw new HbciParserException( "Method writeSegment() not implemented for Segment "
                + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        throw new HbciParserException( "Method writeSegment() not implemented for Segment "
                + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.IDKGv#getDKGv()
     */
    public String getDKGv() {
        // Returns a fixed string-table entry, independent of the segment version.
        return StringTable.get( 1879 );
    }

    /**
     * Returns the maxVersion.
     * 
     * @return int
     */
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    /**
     * Returns the minVersion.
     * 
     * @return int
     */
    public int getMinVersion() {
        return MIN_VERSION;
    }
}
