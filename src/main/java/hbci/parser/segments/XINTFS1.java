/*
 * Version 1 of the segment above; it only sets identifier and version and parses exactly like its
 * parent.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class XINTFS1 extends XINTFS
{
    public static final int VERSION = 1;
    
    public XINTFS1()
    {
        // The identifier comes from O.a, not from KENNUNG.
        segmentKennung = O.a(7002);
        segmentVersion = VERSION;
    }
    
    @Override
    public void parseSegment(HbciDataInputStream dataInputStream) throws HbciParserException
    {
        super.parseSegment(dataInputStream);
    }
}
