/*
 * Version 6 of the account-information request. It keeps the element layout of HKKIF4 and changes
 * only the identifier and version number.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Gleich wie Version 4.
 */
public class HKKIF6 extends HKKIF4
{
    public static final int VERSION = 6;

    public HKKIF6()
    {
        segmentKennung = StringTable.get(987);
        segmentVersion = VERSION;

    }

    @Override
    public void writeSegment(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        // Delegates unchanged, so HKKIF4 alone defines what version 6 writes.
        super.writeSegment(oStream);
    }

}
