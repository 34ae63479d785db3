/*
 * Binds DKHHV to version 1 with an identifier looked up in the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKHHV1 extends DKHHV {

    public static final int VERSION = 1;

    public DKHHV1() {
        this.segmentKennung = StringTable.get(3171);
        this.segmentVersion = VERSION;
    }
}
