package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Version 2 keeps the version 1 layout and changes only the identifier and version.
 */
public class DKDFE2 extends DKDFE1 {
    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 2;

    /**
     * Erzeugt ein neues DKDFE2-Segment mit Versionsnummer 2.
     */
    public DKDFE2() {
        this.segmentKennung = StringTable.get(18409);
        this.segmentVersion = VERSION;
    }
}
