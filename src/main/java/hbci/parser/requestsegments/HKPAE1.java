/*
 * Writes version 1 of the PIN-change request as the segment header followed by a single element
 * holding the new PIN.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * HKPAE1 - PIN bei der Bank aendern
 */

public class HKPAE1 extends HKPAE
{
    public static final int VERSION = 1;

    public HKPAE1()
    {
        segmentKennung = StringTable.get(12578);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {
        throw new RuntimeException(
                "Method parseSegment() not implemented for Segment "
                + segmentKennung + segmentVersion);

    }

    @Override
    public void writeSegment(HbciDataOutputStream outStream)
            throws HbciParserException
    {
        writeHeader(outStream);
        outStream.addElementSeperator();
        // neuePIN is written through writeString with no null check. The segment end follows
        // immediately, so nothing else is sent.
        outStream.writeString(neuePIN);
        outStream.addSegmentSeperator();
    }
}
