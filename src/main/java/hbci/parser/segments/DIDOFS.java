/*
 * Parses a three-element segment into two integers and a string, in that order, and reports the
 * accepted version range of 1 to 2 through getMinVersion and getMaxVersion. DIDOFS1 and DIDOFS2
 * only fix the identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIDOFS extends Segment {

    public static final String KENNUNG = "DIDOFS";

    protected static final int MIN_VERSION = 1;

    protected static final int MAX_VERSION = 2;

    public int maximaleAnzahlAuftraege;

    public int anzahlSignaturenMindestens;

    public String sicherheitsklasse;

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {

        // None of the three reads checks for omission or end of segment, so all three elements
        // must be present in this order.
        this.maximaleAnzahlAuftraege = in.readInt();
        this.anzahlSignaturenMindestens = in.readInt();
        this.sicherheitsklasse = in.readStringWithoutEscaping();
    }

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.Segment#getMaxVersion()
     */
    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.Segment#getMinVersion()
     */
    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
