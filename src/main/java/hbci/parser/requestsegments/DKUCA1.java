/*
 * Binds DKUCA to version 1 with an identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKUCA1 extends DKUCA {

    public static final int VERSION = 1;

    public DKUCA1() {
        this.segmentKennung = StringTable.get(19799);
        this.segmentVersion = VERSION;
    }
}
