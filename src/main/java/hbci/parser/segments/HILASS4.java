package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Parameter fuer Lastschriften.
 * Version 4
 * 
 */
public class HILASS4 extends HILASS3
{
    /**
     * Version.
     */
    public final static int VERSION = 4;

    /**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HILASS4()
    {
        // Parsing is inherited from HILASS2. Version 4 changes only the identifier and the
        // version.
        segmentKennung = StringTable.get(8102);
    	segmentVersion = VERSION;
    }
}
