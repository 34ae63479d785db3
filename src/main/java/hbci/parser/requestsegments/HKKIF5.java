/*
 * Version 5 of the account-information request. It reuses the whole element layout of HKKIF4 and
 * sets only its own identifier and version number.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Gleich wie Version 4.
 * 
 */
public class HKKIF5 extends HKKIF4
{
    public static final int VERSION = 5;

    public HKKIF5()
    {
        segmentKennung = StringTable.get(992);
        segmentVersion = VERSION;

    }

    @Override
    public void writeSegment(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        // Delegates unchanged, so any change to HKKIF4's layout also changes version 5.
        super.writeSegment(oStream);
    }

}
