/*
 * Binds DKKSB to version 1 with an identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKKSB1 extends DKKSB {

    public static final int VERSION = 1;

    public DKKSB1() {
        this.segmentKennung = StringTable.get(13083);
        this.segmentVersion = VERSION;
    }
}
