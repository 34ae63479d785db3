/*
 * Parses a position group made of a nested account identification followed by 29 optional elements
 * in fixed wire order. Each element is read only when nextElementOmitted() returns false, so an
 * omitted element leaves its field null. For that reason counts and flags use Integer and Boolean,
 * and amounts BDecimal, rather than primitives. The class defines no write method, so the object
 * is filled only by parseGroup.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Calendar;

public class Fondsdepotposition2 extends Group {

    /**
     * Parsed as the base Fondskontokennung, which defines no write override, unlike the
     * Fondskontokennung3 used by Fondsangaben1.
     */
    public Fondskontokennung fondskontokennung;

    /**
     * Null when the element was omitted; otherwise the value from readInt().
     */
    public Integer laufendeNummer;

    /**
     * Read with readStringWithoutEscaping and kept as text, not converted to a number.
     */
    public String gesamtbestandJeGattung;

    public Integer anzahlDerEnthaltenenEinzahlplaene;

    public Integer anzahlDerEnthaltenenAuszahlplaene;

    public Integer anzahlDerEnthaltenenVlVertraege;

    public Integer anzahlDerEnthaltenenTauschplaene;

    public String vertragsartCodiert;

    public String vertragsartKurzbeschreibung;

    public String vertragsunterart;

    /**
     * Numeric holding from readFloat; the next field receives the element that follows it as
     * unconverted text.
     */
    public BDecimal kontenbestandInStueck;

    public String kontenbestandInStueckAlt;

    public String fondsWaehrung;

    public BDecimal kontenbestand;

    public String isin;

    public String gattungsbezeichnung;

    public String ermittelterRuecknahmepreis;

    /**
     * Converted from the HbciDate returned by readDate() via getCalendar().
     */
    public Calendar datumDerPreisermittlung;

    public String ruecknahmepreisInEuro;

    public String devisenkurs;

    public Calendar devisenKursdatum;

    public String erlaeuterungRuecknahmepreisInEuro;

    /**
     * The eight flags from here on are Boolean, so null means the element was omitted rather than
     * false.
     */
    public Boolean fondsKaufbar;

    public Boolean fondsVerkaufbar;

    public Boolean fondsVerkaufbarTauschprozess;

    public Boolean fondsKaufbarTauschprozess;

    public Boolean fondsDFPFaehig;

    public Boolean fondsDAPFaehig;

    public Boolean fondsDTPAusFaehig;

    public Boolean fondsDTPInFaehig;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {

        // The nested group is always parsed first, with no omission check.
        this.fondskontokennung = new Fondskontokennung();
        this.fondskontokennung.parseGroup(data);
        // The blocks run in wire order; swapping two would put each value into the other's field.
        if (!data.nextElementOmitted()) {
            // new Integer boxes the value, so an absent element stays distinguishable as null.
            this.laufendeNummer = new Integer(data.readInt());
        }
        if (!data.nextElementOmitted()) {
            this.gesamtbestandJeGattung = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.anzahlDerEnthaltenenEinzahlplaene = new Integer(data.readInt());
        }
        if (!data.nextElementOmitted()) {
            this.anzahlDerEnthaltenenAuszahlplaene = new Integer(data.readInt());
        }
        if (!data.nextElementOmitted()) {
            this.anzahlDerEnthaltenenVlVertraege = new Integer(data.readInt());
        }
        if (!data.nextElementOmitted()) {
            this.anzahlDerEnthaltenenTauschplaene = new Integer(data.readInt());
        }
        if (!data.nextElementOmitted()) {
            this.vertragsartCodiert = data.readString();
        }
        if (!data.nextElementOmitted()) {
            this.vertragsartKurzbeschreibung = data.readString();
        }
        if (!data.nextElementOmitted()) {
            this.vertragsunterart = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.kontenbestandInStueck = data.readFloat();
        }
        if (!data.nextElementOmitted()) {
            this.kontenbestandInStueckAlt = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.fondsWaehrung = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.kontenbestand = data.readFloat();
        }
        if (!data.nextElementOmitted()) {
            this.isin = data.readString();
        }
        if (!data.nextElementOmitted()) {
            this.gattungsbezeichnung = data.readString();
        }
        if (!data.nextElementOmitted()) {
            this.ermittelterRuecknahmepreis = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            // When the element is present, readDate() must return non-null, since getCalendar() is
            // called on its result directly.
            this.datumDerPreisermittlung = data.readDate().getCalendar();
        }
        if (!data.nextElementOmitted()) {
            this.ruecknahmepreisInEuro = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.devisenkurs = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.devisenKursdatum = data.readDate().getCalendar();
        }
        if (!data.nextElementOmitted()) {
            this.erlaeuterungRuecknahmepreisInEuro = data.readString();
        }
        if (!data.nextElementOmitted()) {
            this.fondsKaufbar = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsVerkaufbar = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsVerkaufbarTauschprozess = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsKaufbarTauschprozess = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsDFPFaehig = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsDAPFaehig = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            this.fondsDTPAusFaehig = new Boolean(data.readBoolean());
        }
        if (!data.nextElementOmitted()) {
            // This is the last element; no end-of-group check follows it.
            this.fondsDTPInFaehig = new Boolean(data.readBoolean());
        }
    }
}
