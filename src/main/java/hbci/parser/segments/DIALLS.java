/*
 * Parameter segment base for deleting the statement-pickup contract. It reads only the three
 * common elements: maximum order count, minimum signature count and security class. Unlike its
 * sibling segments, it parses no parameter group after them.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/** Rückmeldungen zu Vertrag über Abholung von Elektronischen Kontoauszügen löschen */
public abstract class DIALLS extends Segment {

    public static final String KENNUNG = "DIALLS";
    
    public int maximaleAnzahlAuftraege; //0..99
    public int anzahlSignaturenMindestens;   //0..99
    public String sicherheitsklasse;  //0..1
    
    protected static final int MIN_VERSION = 1;
    protected static final int MAX_VERSION = 1;

    public int getMaxVersion() { return MAX_VERSION; }
    public int getMinVersion() { return MIN_VERSION; }
    
    @Override
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        this.maximaleAnzahlAuftraege = ds.readInt();
        this.anzahlSignaturenMindestens = ds.readInt();
        // The security class is read without escape processing; it is the last element this
        // segment consumes.
        this.sicherheitsklasse = ds.readStringWithoutEscaping();
    }

}
