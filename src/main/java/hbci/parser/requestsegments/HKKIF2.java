/*
 * Writes version 2 of the account-information request. The sender account is a Kontoverbindung3,
 * followed by the shared flag, limit and resume-point elements from HKKIF.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class HKKIF2 extends HKKIF
{
    public static final int VERSION = 2;

    public Kontoverbindung3 kontoverbindungAuftraggeber;

    public HKKIF2()
    {
        this.segmentKennung = StringTable.get(1025);
        this.segmentVersion = VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        writeHeader(oStream);

        oStream.addElementSeperator();

        // When no account is set, element 2 stays empty. The separators before and after it are
        // still written, so elements 3 to 5 keep their positions.
        if (kontoverbindungAuftraggeber != null)
        {
            kontoverbindungAuftraggeber.writeGroup(oStream);
        }

        oStream.addElementSeperator();
        writeElement3to5(oStream);

        oStream.addSegmentSeperator();
    }
}
