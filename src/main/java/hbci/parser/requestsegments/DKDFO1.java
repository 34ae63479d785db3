package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Version 1 uses the inherited layout unchanged and sets only identifier and version.
 */
public class DKDFO1 extends DKDFO {

    /**
     * SEGMENT VERSION.
     */
    public static final int SEGMENT_VERSION = 1;

    /**
     * Erzeugt ein neues DKDFO1-Segment mit Versionsnummer 1.
     */
    public DKDFO1() {
        this.segmentKennung = StringTable.get(19772);
        this.segmentVersion = SEGMENT_VERSION;
    }
}
