/*
 * Parses the PIN/TAN information segment, version 1. parseSegment reads two integers, the order
 * limit and the number of allowed signatures, and then the security class string. It then hands
 * the stream to a ParameterPinTanSpezifischeInformationen group, which it keeps in a public field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterPinTanSpezifischeInformationen;

import app.strings.StringTable;

/**
 * PIN/TAN-Informationen Version 1
 * 
 */
public class HIPINS1 extends Segment
{
    /**
     * Die Kennung dieses Segments.
     */
    public final static String KENNUNG = "HIPINS";

    /**
     * Die Version.
     */
    public final static int VERSION = 1;
    
    /**
     * Maximal erlaubte Anzahl an Auftraegen.
     */
    public int maximaleAnzahlAuftraege;

    /**
     * Anzahl zulaessiger Signaturen.
     */
    public int anzahlZulaessigerSignaturen;
    
    /**
     * Sicherheitsklasse.
     */
    public String sicherheitsklasse;

    /**
     * PIN/TAN specific parameters; null until parseSegment has run, then replaced by a new group
     * on each call.
     */
    public ParameterPinTanSpezifischeInformationen parameterPinTanSpezifischeInformationen;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIPINS1()
    {
        segmentKennung = StringTable.get(6986);
    	segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream in) throws HbciParserException
    {
        // The fixed order of these reads matches the segment layout. The group parse at the end
        // relies on the stream being positioned just after the security class.
        this.maximaleAnzahlAuftraege    = in.readInt();
        this.anzahlZulaessigerSignaturen= in.readInt();
        this.sicherheitsklasse          = in.readString();
        this.parameterPinTanSpezifischeInformationen = new ParameterPinTanSpezifischeInformationen();
        this.parameterPinTanSpezifischeInformationen.parseGroup(in);
    }

}
