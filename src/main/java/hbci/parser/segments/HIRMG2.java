/*
 * Parses the HIRMG return-message segment, version 2, into a list of Rueckmeldung1 groups. Each
 * call to parseSegment starts a new Vector and reads groups until the stream reports the end of
 * the segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Rueckmeldung1;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Rueckmeldungen (HIRMG) Version 2.
 * 
 */
public class HIRMG2 extends Segment
{
    /**
     * Kennung.
     */
    public final static String KENNUNG = "HIRMG";
    
    /**
     * Version.
     */
    public final static int VERSION = 2;
    
    /**
     * Die Liste der Rueckmeldungen.
     */
    public Vector<Rueckmeldung1> rueckmeldung;

	/**
	 * Erzeugt ein neues Segment dieser Version.
	 */
	public HIRMG2()
	{
		segmentKennung = StringTable.get(2586);
		segmentVersion = VERSION;
	}

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Assigning a fresh Vector means repeated parses on one object do not pile up messages
        // from earlier segments.
        this.rueckmeldung = new Vector<Rueckmeldung1>();
        
        // The end check runs only after each group, so the first group is read unconditionally.
        // After a successful parse the list holds at least one entry. For example, a segment with
        // three messages gives three loop passes and a list of size 3.
        do {
            Rueckmeldung1 r = new Rueckmeldung1();
            r.parseGroup(in);

            this.rueckmeldung.addElement(r);
        } while (!in.endOfSegment());
    }

}
