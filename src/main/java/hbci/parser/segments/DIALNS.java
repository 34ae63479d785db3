/*
 * Parameter segment base for changing the statement-pickup contract. Its parse reads the maximum
 * order count, the minimum signature count and the security class. The
 * ParameterVertragAboladenAendern field is left for a version subclass to fill from the elements
 * that follow.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterVertragAboladenAendern;

/** Rückmeldungen zu Vertrag über Abholung von Elektronischen Kontoauszügen ändern ("Postkorb") */
public class DIALNS extends Segment {
    
    public static final String KENNUNG = "DIALNS";
    
    public int maximaleAnzahlAuftraege; //0..99
    public int anzahlSignaturenMindestens;   //0..99
    public String sicherheitsklasse;  //0..1
    public ParameterVertragAboladenAendern parameterVertragAboladenAendern; //0..1
    
    protected static final int MIN_VERSION = 1;
    protected static final int MAX_VERSION = 1;

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }
    
    @Override
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        // The base parse stops after the three common elements, so a subclass can go on reading
        // from the same stream position.
        this.maximaleAnzahlAuftraege = ds.readInt();
        this.anzahlSignaturenMindestens = ds.readInt();
        this.sicherheitsklasse = ds.readStringWithoutEscaping();
    }

}
