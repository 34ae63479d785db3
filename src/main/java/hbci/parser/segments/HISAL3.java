/*
 * Version 3 of the balance response. It reads a Kontoverbindung1 as the ordering account and then
 * the shared fields through parse3to9, with nothing after them.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

/**
 * Saldenrueckmeldung Version 3.
 * 
 */
public class HISAL3 extends HISAL
{
    /**
     * Version.
     */
    public final static int VERSION = 3;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HISAL3()
    {
        segmentKennung = StringTable.get(19459);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.segments.HISAL#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The account connection must be read before parse3to9, which assumes the stream already
        // sits on the product name.
        this.kontoverbindungAuftraggeber = new Kontoverbindung1();
        this.kontoverbindungAuftraggeber.parseGroup(in);
        super.parse3to9(in);

    }
}
