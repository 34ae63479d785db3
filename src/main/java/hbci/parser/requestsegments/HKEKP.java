/*
 * Declares the fields shared by HKEKP versions: an international account group plus four optional
 * values, each of which is unset while null. The base parseSegment and writeSegment throw
 * HbciParserException, so a usable version overrides both, as HKEKP1 does.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public abstract class HKEKP extends Segment {

    public static final String KENNUNG = "HKEKP";
    public static final String GV_KENNUNG = "EKP";
    public static final int  MIN_VERSION  = 1;
    public static final int MAX_VERSION  = 1;

    public KontoverbindungInternational1 kontoverbindungAuftraggeber;

    /**
     * A boxed Integer, so null can mean absent rather than zero.
     */
    public Integer kontoauszugsnummer;

    public Integer kontoauszugsJahr;

    public Integer maxAnzahlEintraege;

    public String aufsetztpunkt;

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new HbciParserException(new StringBuilder(O.a(13280)).append(segmentKennung).append(segmentVersion).toString());

    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "+segmentKennung+segmentVersion);

    }

}
