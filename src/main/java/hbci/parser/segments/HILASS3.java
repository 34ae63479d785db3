package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Parameter fuer Lastschriften.
 * Version 3
 * 
 */
public class HILASS3 extends HILASS2
{
    /**
     * Version.
     */
    public final static int VERSION = 3;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HILASS3()
    {
        // Version 3 has the same layout as version 2. Only the identifier and the version change.
        segmentKennung = StringTable.get(8097);
    	segmentVersion = VERSION;
    }
}
