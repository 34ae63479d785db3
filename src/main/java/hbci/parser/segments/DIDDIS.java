/*
 * Reads two integers and a string, then collects a repeated string element into parameterDokumente
 * until the segment ends.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import java.util.Vector;

// Segmentversion 1
public class DIDDIS extends Segment {

    public static final String KENNUNG = "DIDDIS";

    protected static final int MAX_VERSION = 1;
    protected static final int MIN_VERSION = 1;

    // Import ======================================================================================================================================================================================

    public int maximaleAnzahlAuftraege;
    public int anzahlSignaturenMindestens;
    public String sicherheitsklasse;
    public Vector parameterDokumente;

    public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
        maximaleAnzahlAuftraege = backend.readInt();
        anzahlSignaturenMindestens = backend.readInt();
        sicherheitsklasse = backend.readString();
        // Always created, so an empty Vector, not null, means no entries were sent.
        parameterDokumente = new Vector();
        // i counts examined positions, omitted ones included, so at most 99 are read and anything
        // after them stays in the stream. For example, positions A, omitted, B give a Vector of
        // two strings after three iterations.
        int i=0;
        while(!backend.endOfSegment() && i<99) {
        	i++;
            if(!backend.nextGroupOmitted()) {
                String parameterDokument = backend.readString();
                parameterDokumente.addElement(parameterDokument);
            }
        }
    }
    
    // Metadaten ===================================================================================================================================================================================

    public int getMinVersion() { return MIN_VERSION; }
    public int getMaxVersion() { return MAX_VERSION; }
}
