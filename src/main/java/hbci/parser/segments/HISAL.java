/*
 * Base of the balance response segment. It holds the fields shared by the versions and provides
 * parse3to9, which reads the product name, the currency and the booked balance, then up to four
 * optional groups. Its own parseSegment reads nothing, so each version reads its account
 * connection itself, calls parse3to9, and then reads its own later fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Saldo1;

/**
 * Saldenrueckmeldung.
 * Basisklasse, die die Gemeinsamkeiten der einzelnen Versionen kapselt.
 * 
 */
public class HISAL extends Segment
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HISAL";
    
    /**
     * Kontoverbindung des Auftraggebers.
     */
    public Kontoverbindung kontoverbindungAuftraggeber;
    
    /**
     * Produktbezeichnung / Bezeichnung der Kontoverbindung.
     */
    public String kontoproduktbezeichnung;

    /**
     * Waehrung.
     */
    public String kontowaehrung;

    /**
     * Buchungssaldo.
     */
    public Saldo1 gebuchterSaldo1;

    /**
     * Saldo der vorgemerkten Umsaetze.
     */
    public Saldo1 saldoDerVorgemerktenUmsaetze1;
    
    /**
     * Kreditlinie.
     */
    public Betrag1 kreditlinie;

    /**
     * Verfuegbarer Betrag.
     */
    public Betrag1 verfuegbarerBetrag;

    /**
     * Bereits verfuegter Betrag.
     */
    public Betrag1 bereitsVerfuegterBetrag;
    

    /**
     * Parst die Felder 3 bis 9.
     * @param in der Datenstrom.
     * @throws HbciParserException
     */
    public void parse3to9(HbciDataInputStream in) throws HbciParserException
    {
        // Expects the stream to sit just after the account connection, which the caller must
        // already have read.
        this.kontoproduktbezeichnung = in.readString();
        this.kontowaehrung = in.readString();
        // The booked balance is mandatory and is read without an omission check, so a Saldo1 is
        // always created here.
        this.gebuchterSaldo1 = new Saldo1();
        this.gebuchterSaldo1.parseGroup(in);
        
        // Each optional group is checked with nextGroupOmitted right before it is read, and an
        // omitted group leaves its field null. The checks must keep this order because each one
        // looks at the next group in the stream. For example, with the pending balance omitted and
        // a credit line present, saldoDerVorgemerktenUmsaetze1 stays null and kreditlinie is
        // filled.
        if (!in.nextGroupOmitted())
        {
            this.saldoDerVorgemerktenUmsaetze1 = new Saldo1();
            this.saldoDerVorgemerktenUmsaetze1.parseGroup(in);
        }
        if (!in.nextGroupOmitted())
        {
            this.kreditlinie = new Betrag1();
            this.kreditlinie.parseGroup(in);
        }
        if (!in.nextGroupOmitted())
        {
            this.verfuegbarerBetrag = new Betrag1();
            this.verfuegbarerBetrag.parseGroup(in);
        }
        // The already-used amount is the last optional group here; versions read their own fields
        // after this method returns.
        if (!in.nextGroupOmitted())
        {
            this.bereitsVerfuegterBetrag = new Betrag1();
            this.bereitsVerfuegterBetrag.parseGroup(in);
        }
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
    }

}
