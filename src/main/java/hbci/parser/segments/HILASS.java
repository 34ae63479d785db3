package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterEinzelueberweisungLastschrift1;

/**
 * Parameter fuer Lastschriften.
 * 
 */
public class HILASS extends Segment
{
    /**
     * Kennung.
     */
    public final static String KENNUNG = "HILASS";
    
    /**
     * Maximale Anzahl an Auftraegen.
     */
    public int maximaleAnzahlAuftraege;

    /**
     * Anzahl Signaturen mindestens.
     */
    public int anzahlSignaturenMindestens;
    
    /**
     * Parameter der Einzelueberweisung bzw. Lastschrift.
     */
    public ParameterEinzelueberweisungLastschrift1 parameterEinzelueberweisungLastschrift;

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // Subclasses must call this before reading their own fields, because these two integers
        // come first in every version. The accepted version range is 2 to 5, which covers HILASS2
        // through HILASS5.
        this.maximaleAnzahlAuftraege    = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        // Den Rest bearbeiten die Subklassen, da Version 5
        // anders aufgebaut ist.
    }

    /**
     * @see hbci.parser.Segment#getMaxVersion()
     */
    public int getMaxVersion() { return 5; }

    /**
     * @see hbci.parser.Segment#getMinVersion()
     */
    public int getMinVersion() { return 2; }
}
