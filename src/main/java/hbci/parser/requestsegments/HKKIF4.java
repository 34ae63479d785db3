/*
 * Writes version 4 of the account-information request. The account is a
 * KontoverbindungInternational1 group in place of a national account, followed by the shared
 * elements from HKKIF. Versions 5 and 6 reuse this layout.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class HKKIF4 extends HKKIF
{
    public static final int VERSION = 4;

    public KontoverbindungInternational1 kontoverbindungInternational;

    public HKKIF4()
    {
        segmentKennung = StringTable.get(1021);
        segmentVersion = VERSION;

    }

    @Override
    public void writeSegment(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        writeHeader(oStream);
        oStream.addElementSeperator();
        // A null international account leaves element 2 empty while both surrounding separators
        // stay in place.
        if (kontoverbindungInternational != null)
        {
            kontoverbindungInternational.writeGroup(oStream);
        }
        oStream.addElementSeperator();
        writeElement3to5(oStream);
        oStream.addSegmentSeperator();
    }

}
