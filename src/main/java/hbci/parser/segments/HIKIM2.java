/*
 * Holds a message segment made of a subject and a free text, both read as plain strings.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Nachricht Version 2.
 * 
 */
public class HIKIM2 extends Segment
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HIKIM";

    /**
     * Version 2.
     */
    public final static int VERSION = 2;

    /**
     * Der Betreff der Nachricht.
     */
    public String betreff;

    /**
     * Der Nachrichtentext.
     */
    public String freitextmeldung;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIKIM2()
    {
        // The identifier comes from the string table, not from KENNUNG.
        segmentKennung = StringTable.get(8551);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The subject precedes the message text in the stream, so swapping these two reads would
        // swap the fields.
        this.betreff = in.readString();
        this.freitextmeldung = in.readString();
    }
}
