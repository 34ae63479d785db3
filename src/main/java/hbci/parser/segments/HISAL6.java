/*
 * Version 6 of the balance response reads its own layout instead of calling parse3to9, because its
 * balances use Saldo2 rather than Saldo1. It fills gebuchterSaldo2 and
 * saldoDerVorgemerktenUmsaetze2, so the inherited Saldo1 fields stay null. It also adds an
 * overdraft amount, a booking timestamp group and a due date.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Saldo2;
import hbci.parser.groups.Timestamp1;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

/**
 * Saldenrueckmeldung Version 6.
 * 
 */
public class HISAL6 extends HISAL
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HISAL";

    /**
     * Version.
     */
    public final static int VERSION = 6;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISAL6()
    {
        segmentKennung = StringTable.get(19405);
    	segmentVersion = VERSION;
    }

    /**
     * Zeitpunkt der Buchung des Saldos.
     */
    public Timestamp1 buchungszeitpunkt;

    /**
     * Faelligkeit.
     */
    public HbciDate faelligkeit;

    /**
     * Ueberziehungsbetrag.
     */
    public Betrag1 ueberziehung;
    
    /**
     * Buchungssaldo.
     */
    public Saldo2 gebuchterSaldo2;

    /**
     * Saldo der vorgemerkten Umsaetze.
     */
    public Saldo2 saldoDerVorgemerktenUmsaetze2;

    /**
     * @see hbci.parser.segments.HISAL#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // A Kontoverbindung3 is stored in the inherited account field.
        this.kontoverbindungAuftraggeber = new Kontoverbindung3();
        this.kontoverbindungAuftraggeber.parseGroup(in);
        // Product name and currency follow the account connection, in the same order as in
        // parse3to9.
        this.kontoproduktbezeichnung = in.readString();
        this.kontowaehrung = in.readString();
        this.gebuchterSaldo2 = new Saldo2();
        this.gebuchterSaldo2.parseGroup(in);
        
        // Six optional groups follow, each guarded by nextGroupOmitted in stream order: pending
        // balance, credit line, available amount, amount already used, overdraft, booking
        // timestamp. A group that is omitted leaves its field null. For example, if only the
        // overdraft is present, ueberziehung is the only one of these six fields that gets set.
        if (!in.nextGroupOmitted())
        {
            this.saldoDerVorgemerktenUmsaetze2 = new Saldo2();
            this.saldoDerVorgemerktenUmsaetze2.parseGroup(in);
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
        if (!in.nextGroupOmitted())
        {
            this.bereitsVerfuegterBetrag = new Betrag1();
            this.bereitsVerfuegterBetrag.parseGroup(in);
        }
        // The overdraft and timestamp groups come after the four groups this version shares with
        // the older layouts.
        if (!in.nextGroupOmitted())
        {
            this.ueberziehung = new Betrag1();
            this.ueberziehung.parseGroup(in);
        }
        if (!in.nextGroupOmitted())
        {
            this.buchungszeitpunkt = new Timestamp1();
            this.buchungszeitpunkt.parseGroup(in);
        }
        // The due date is read last and, unlike the groups above, without an omission check.
        this.faelligkeit = in.readDate();
    }
}
