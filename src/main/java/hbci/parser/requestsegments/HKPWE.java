/*
 * Holds the fields of the whitelist-entry request: an account, the name of the entry, and the SEPA
 * name and international account of the beneficiary. The constants declare version 1 as both the
 * lowest and highest version. The versioned subclass defines how these fields are read and
 * written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational;

import app.strings.StringTable;

public class HKPWE extends Segment
{

    public static final String KENNUNG = "HKPWE";

    public static final String GV_KENNUNG = "PWE";

    public static final int MAX_VERSION = 1;

    public static final int MIN_VERSION = 1;

    /**
     * Typed as the general group. HKPWE1 fills both account fields with
     * KontoverbindungInternational1.
     */
    public KontoverbindungInternational kontoverbindungInternational;

    public String nameWhiteListEintrag;

    public String sepaNameBeguenstigter;

    public KontoverbindungInternational kontoverbindungInternationalBeguenstigter;

    @Override
    public void writeSegment(HbciDataOutputStream outStream)
            throws HbciParserException
    {
        throw new HbciParserException(
                "Method writeSegment() not implemented for Segment "
                + this.segmentKennung + this.segmentVersion);
    }

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {
        throw new HbciParserException(StringTable.get(6718)
                + this.segmentKennung + this.segmentVersion);
    }
}
