/*
 * Reads the segment body as three data elements in fixed order: the maximum number of orders, the
 * minimum number of signatures, then a security-class string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class XINTFS extends Segment
{
    public static final String KENNUNG = "XINTFS";
    
    /** Maximale Anzahl von Auftraegen */
    public int maximaleAnzahlAuftraege;
    
    /** Anzahl der Signaturen mindestens */
    public int anzahlSignaturenMindestens;
    
    /** Sicherheitsklasse */
    public String sicherheitsklasse;

    @Override
    public void parseSegment(HbciDataInputStream dataInputStream) throws HbciParserException
    {
        // Each read consumes the next element from the stream, so these three calls must stay in
        // this order.
        maximaleAnzahlAuftraege = dataInputStream.readInt();
        anzahlSignaturenMindestens = dataInputStream.readInt();
        sicherheitsklasse = dataInputStream.readString();
    }
}
