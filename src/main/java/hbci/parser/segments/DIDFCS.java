/*
 * Abstract base for the DIDFCS segment with GV_KENNUNG DFC, allowing only version 1 and holding
 * maximaleAnzahlAuftraege, anzahlSignaturenMindestens and sicherheitsklasse. parseSegment and
 * writeSegment here always throw HbciParserException with segmentKennung and segmentVersion
 * appended. A version subclass must therefore override both methods before the segment can be read
 * or written.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public abstract class DIDFCS extends Segment {

    public static final String KENNUNG = "DIDFCS";
    public static final String GV_KENNUNG = "DFC";
    /**
     * Both bounds are 1, so getMinVersion and getMaxVersion admit a single version.
     */
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public Integer maximaleAnzahlAuftraege;
    public Integer anzahlSignaturenMindestens;
    public String sicherheitsklasse;

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException(O.a(19232) + segmentKennung + segmentVersion);
    }

    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    public int getMinVersion() {
        return MIN_VERSION;
    }

    public int getMaxVersion() {
        return MAX_VERSION;
    }

}
