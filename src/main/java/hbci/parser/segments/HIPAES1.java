package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Parameter des Segments HIPAES, Version 1.
 * 
 */
public class HIPAES1 extends HIPAES
{
    public HIPAES1()
    {
        segmentKennung = StringTable.get(17692);
        // This must stay within MIN_VERSION and MAX_VERSION of HIPAES, which are both 1.
        segmentVersion = 1;
    }
}
