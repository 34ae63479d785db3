/*
 * Version 4 of the balance response. Like version 3, it reads a Kontoverbindung1 and the shared
 * fields. It then appends the booking date and booking time of the balance.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import app.strings.StringTable;

/**
 * Saldenrueckmeldung Version 4.
 * 
 */
public class HISAL4 extends HISAL
{
    /**
     * Version.
     */
    public final static int VERSION = 4;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISAL4()
    {
        segmentKennung = StringTable.get(19397);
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
     * @see hbci.parser.segments.HISAL#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        this.kontoverbindungAuftraggeber = new Kontoverbindung1();
        this.kontoverbindungAuftraggeber.parseGroup(in);
        // parse3to9 consumes everything up to the last optional amount group, leaving the stream
        // positioned on the booking date.
        super.parse3to9(in);
        // Date and time are read after all optional groups and without omission checks, so both
        // fields are always assigned from the stream at that position.
        this.buchungsdatumDesSaldos = in.readDate();
        this.buchungsuhrzeitDesSaldos = in.readTime();
    }
}
