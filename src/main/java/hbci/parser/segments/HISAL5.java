/*
 * Version 5 of the balance response. It differs from version 4 by using Kontoverbindung2 for the
 * ordering account and by reading a due date after the booking date and time.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import app.strings.StringTable;

/**
 * Saldenrueckmeldung Version 5.
 * 
 */
public class HISAL5 extends HISAL
{
    /**
     * Version.
     */
    public final static int VERSION = 5;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISAL5()
    {
        segmentKennung = StringTable.get(19395);
    	segmentVersion = VERSION;
    }

	/**
     * Buchungsdatum des Saldos.
     */
    public HbciDate buchungsdatumDesSaldos;
    
    /**
     * Buchungsuhrzeit des Saldos.
     */
    public HbciTime buchungsuhrzeitDesSaldos;

    /**
     * Faelligkeit.
     */
    public HbciDate faelligkeit;

    /**
     * @see hbci.parser.segments.HISAL#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Only the account type changes. The inherited field is declared as Kontoverbindung, so
        // each version's account type can be stored in it.
        this.kontoverbindungAuftraggeber = new Kontoverbindung2();
        this.kontoverbindungAuftraggeber.parseGroup(in);
        super.parse3to9(in);
        this.buchungsdatumDesSaldos = in.readDate();
        this.buchungsuhrzeitDesSaldos = in.readTime();
        // The due date comes last, after booking date and time; all three are read without
        // omission checks.
        this.faelligkeit = in.readDate();
    }

}
