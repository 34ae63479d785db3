/*
 * Abstract base holding the fields of a segment with business transaction code "DPF" and accepted
 * versions 1 to 2. Its own parseSegment and writeSegment always throw HbciParserException with
 * identifier and version, so a concrete version must override both before it can read or write.
 * getDKGv supplies the IDKGv value from the string table.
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

import app.strings.StringTable;

public abstract class DIDPF extends Segment implements IDKGv {

    public static final String KENNUNG = "DIDPF";

    public static final String GV_KENNUNG = "DPF";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 2;

    /**
     * Boolean wrapper, so null can mean unset when writing and absent after parsing.
     */
    public Boolean erneutesSendenErforderlich;

    public String auftragsidentifikation;

    public String sonderfreigabegrund;

    /**
     * Declared with the general group type; DIDPF1 stores a Fondskontokennung3 here.
     */
    public Fondskontokennung fondskontokennung;

    public String isin;

    public String gattungsbezeichnung;

    public BDecimal ausgabeaufschlagAufDenRuecknahmepreis;

    /**
     * Declared with the general group type; DIDPF1 stores a Betrag1 here.
     */
    public Betrag betragDerTransaktion;

    public String zahlungsperiode;

    public String datumErsteAusfuehrung;

    public String datumLetzteAusfuehrung;

    /**
     * Integer wrappers here and below: null marks an element that was omitted or never set.
     */
    public Integer ausfuehrungstag;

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

    public BDecimal gegenwertInEuro;

    public String bezeichnungProduktgruppe;

    public String bezeichnungRisikostufe;

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {

        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung
                + this.segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {

        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung
                + this.segmentVersion);
    }

    /**
     * @see hbci.parser.IDKGv#getDKGv()
     */
    @Override
    public String getDKGv() {

        return StringTable.get(3396);
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
