package hbci.parser.segments;

import app.strings.StringTable;

/**
 * Parameter des Segments HIQTGS.
 * Version 1
 * 
 */
public class HIQTGS1 extends HIQTGS
{
    /**
     * Version.
     */
    public final static int VERSION = 1;

	/**
     * Erzeugt ein neues Segment dieser Version.
     */
    public HIQTGS1()
    {
        // Parsing is inherited unchanged from HIQTGS. Only the identifier and the version are set.
        segmentKennung = StringTable.get(2646);
    	segmentVersion = VERSION;
    }
}
