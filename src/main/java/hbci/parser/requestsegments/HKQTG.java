/*
 * Writes a receipt segment that carries an optional receipt code after the header. It declares
 * version 1 as its only supported version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public class HKQTG extends Segment
{
    public static final String KENNUNG = "HKQTG";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    public String quittungscode;

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {

        throw new RuntimeException(StringTable.get(11325)
                + this.segmentKennung + this.segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        writeHeader(oStream);

        // When the code is null, the segment is only the header and the segment end, with no empty
        // element.
        if (quittungscode != null)
        {
            oStream.addElementSeperator();
            // The code goes out through writeBinary, not writeString, so it is written as a binary
            // element.
            oStream.writeBinary(quittungscode);
        }

        oStream.addSegmentSeperator();
    }

    @Override
    public int getMaxVersion()
    {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion()
    {
        return MIN_VERSION;
    }
}
