/*
 * Parses the parameters for loading prepaid cards. After the order limit, the minimum signature
 * count and the security class, it reads Providermerkmale groups one after another until the
 * segment ends, collecting them in a Vector. The list is created lazily, so a segment without
 * provider groups leaves it null.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Providermerkmale;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Parameter fuer das Laden von Prepaid-Karten.
 * 
 */
public class HIPPDS1 extends Segment
{
    /**
     * Kennung.
     */
    final public static String KENNUNG = "HIPPDS";

    /**
     * Version.
     */
    public final static int VERSION = 1;
    
    /**
     * Maximal erlaubte Anzahl an Auftraegen.
     */
    public int maximalAnzahlAuftrage;

    /**
     * Anzahl Signaturen mindestens.
     */
    public int anzahlSignaturenMindestens;
    
    /**
     * Sicherheitsklasse.
     */
    public String sicherheitsklasse;

    /**
     * Parameterdaten fuer das Prepaid-Karten-Laden pro Provider
     */
    public Vector prepaidKarteladenParameter;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIPPDS1()
    {
        segmentKennung = StringTable.get(8391);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        this.maximalAnzahlAuftrage      = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        this.sicherheitsklasse          = in.readString();
        
        // The end of the segment is checked before each group, so zero groups are possible. This
        // differs from the do-while in HIRMG2, which always reads at least one group.
        while (!in.endOfSegment())
        {
        	Providermerkmale merkmale = new Providermerkmale();
        	merkmale.parseGroup(in);
        	
        	// The Vector is created only once the first group has been parsed, so readers must
        	// treat null as an empty list. The field is never reset here, so a later parseSegment
        	// call on the same object appends to the existing list.
        	if (prepaidKarteladenParameter == null)
        		prepaidKarteladenParameter = new Vector();
        	
        	prepaidKarteladenParameter.addElement(merkmale);
        }
    }
}
