/*
 * Abstract base for the DIDFE segment, which admits versions 1 and 2 and implements IDKGv through
 * getDKGv. It declares fields named like the ones DIDFC1 reads, plus gegenwertInEuro,
 * sonderfreigabegrund, bezeichnungProduktgruppe and bezeichnungRisikostufe. parseSegment and
 * writeSegment here always throw HbciParserException, so only a subclass that overrides them can
 * be read or written.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public abstract class DIDFE extends Segment implements IDKGv {

    public static final String KENNUNG = "DIDFE";
    public static final String GV_KENNUNG = "DFE";
    public static final int MIN_VERSION = 1;
    /**
     * MAX_VERSION of 2 makes getMaxVersion report two versions, unlike DIDFD, DIDFCS and DIDFDS,
     * which allow only version 1.
     */
    public static final int MAX_VERSION = 2;

    public String getDKGv() {
        return O.a(1908);
    }

    public Boolean erneutesSendenErforderlich;
    public String auftragsidentifikation;
    /**
     * Declared with general group types so that a version subclass can assign a concrete variant,
     * in the way DIDFC1 uses Fondskontokennung3 and Betrag1.
     */
    public Fondskontokennung fondskontokennung;
    public String isin;
    public String gattungsbezeichnung;
    public Betrag betragDerTransaktion;
    /**
     * A plain BDecimal number rather than a group, unlike betragDerTransaktion.
     */
    public BDecimal gegenwertInEuro;
    public String zahlungsperiode;
    public Integer ausfuehrungstag;
    public String datumErsteAusfuehrung;
    public String datumLetzteAusfuehrung;
    public String datumRuhendVon;
    public String datumRuhendBis;
    public String datumNaechsteDynamisierung;
    public Integer zeitraumDynamisierung;
    public Integer dynamisierungsbetrag;
    public Integer dynamisierungsprozentsatz;
    public Boolean kennzeichenStammverrechnungskonto;
    public KontoverbindungInternational1 kontoverbindungInternational;
    public String kontoinhaber;
    public String institutsname;
    public String auftraggeber1Name;
    public String auftraggeber1Vorname;
    public String sonderfreigabegrund;
    public String bezeichnungProduktgruppe;
    public String bezeichnungRisikostufe;

    /**
     * The message appends segmentKennung and segmentVersion, which shows which segment and version
     * reached this base implementation.
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    public int getMinVersion() {
        return MIN_VERSION;
    }

    public int getMaxVersion() {
        return MAX_VERSION;
    }

}
